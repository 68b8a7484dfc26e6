// Stand-in for GeckoLib's GeoItem.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.SingletonGeoAnimatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
