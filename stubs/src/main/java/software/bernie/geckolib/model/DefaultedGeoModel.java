// Stand-in for GeckoLib's DefaultedGeoModel: files under geo/, textures/ and animations/ by subtype and path.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation animation;

    protected DefaultedGeoModel(ResourceLocation assetSubpath) {
        String path = subtype() + "/" + assetSubpath.m_135815_();
        this.model = new ResourceLocation(assetSubpath.m_135827_(), "geo/" + path + ".geo.json");
        this.texture = new ResourceLocation(assetSubpath.m_135827_(), "textures/" + path + ".png");
        this.animation = new ResourceLocation(assetSubpath.m_135827_(), "animations/" + path + ".animation.json");
    }

    protected abstract String subtype();

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animation;
    }
}
