// Stand-in for GeckoLib's AnimatableInstanceCache: one manager, or one per instance id for singletons.
package software.bernie.geckolib.core.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final boolean perInstance;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    public AnimatableInstanceCache(GeoAnimatable animatable, boolean perInstance) {
        this.animatable = animatable;
        this.perInstance = perInstance;
    }

    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(perInstance ? uniqueId : 0L, id -> new AnimatableManager<>(animatable));
    }
}
