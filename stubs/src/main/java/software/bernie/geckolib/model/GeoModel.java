// Stand-in for GeckoLib's GeoModel: names a model's files, reads them from the class path and runs its controllers.
package software.bernie.geckolib.model;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, Set<String>> ANIMATIONS = new ConcurrentHashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        asset(texture);
        return RenderType.m_110458_(texture);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Only checks that the file is on the class path and wraps its location, so no bones are
        // read; GeckoLib returns the model baked from the loaded geo file.
        asset(location);
        return new BakedGeoModel(location);
    }

    // Every animation a controller plays must be in the model's animation file; the render stops on one that is not.
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Only the controllers run here; no bone is posed and no setCustomAnimations step follows,
        // unlike GeckoLib's handleAnimations.
        ResourceLocation file = getAnimationResource(animatable);
        Set<String> names = ANIMATIONS.computeIfAbsent(file, GeoModel::readAnimationNames);
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
            controller.process(animationState);
            for (RawAnimation animation : Arrays.asList(controller.getTriggeredAnimation(), controller.getCurrentRawAnimation()))
                if (animation != null) for (RawAnimation.Stage stage : animation.getAnimationStages())
                    if (!names.contains(stage.animationName())) throw new IllegalStateException("Unable to find animation " + stage.animationName() + " in " + file);
        }
    }

    // Read once per file, as GeckoLib loads its animation files once rather than on every render.
    private static Set<String> readAnimationNames(ResourceLocation file) {
        try (Reader reader = new InputStreamReader(asset(file).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations").keySet();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Like GeckoLib, stops when a file the model names is not in the assets.
    private static URL asset(ResourceLocation location) {
        URL url = GeoModel.class.getResource("/assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (url == null) throw new IllegalStateException("Unable to find " + location);
        return url;
    }
}
