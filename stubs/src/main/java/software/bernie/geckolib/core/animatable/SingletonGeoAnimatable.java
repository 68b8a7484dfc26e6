// Stand-in for GeckoLib's SingletonGeoAnimatable (one animatable for many instances, such as an item).
package software.bernie.geckolib.core.animatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
}
