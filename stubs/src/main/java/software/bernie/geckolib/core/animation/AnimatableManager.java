// Stand-in for GeckoLib's AnimatableManager: the controllers of one animatable instance and the triggers it received.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    public record Trigger(String controllerName, String animName) {}

    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();
    /**
     * Records every trigger request, matched or not; GeckoLib's manager keeps no such list.
     */
    public final List<Trigger> triggered = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        List<AnimationController<?>> list = new ArrayList<>();
        animatable.registerControllers(new ControllerRegistrar(list));
        for (AnimationController<?> controller : list)
            controllers.put(controller.getName(), (AnimationController<T>) controller);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return controllers;
    }

    public void tryTriggerAnimation(String controllerName, String animName) {
        triggered.add(new Trigger(controllerName, animName));
        for (AnimationController<T> controller : controllers.values())
            if ((controllerName == null || controllerName.equals(controller.getName())) && controller.tryTriggerAnimation(animName))
                return;
    }

    public record ControllerRegistrar(List<AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(List.of(controllers));
            return this;
        }
    }
}
