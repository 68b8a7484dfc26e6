/*
 * Renders the air flow carp entity with GeckoLib through a defaulted entity model.
 */
package com.galdaria.papercraft_magic_decoration.client.render.entity;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.AirFlowCarpEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Uses geo/entity/air_flow_carp.geo.json, textures/entity/air_flow_carp.png and animations/entity/air_flow_carp.animation.json.
 */
public class AirFlowCarpRenderer extends GeoEntityRenderer<AirFlowCarpEntity> {
	public AirFlowCarpRenderer(EntityRendererProvider.Context context) {
		// The key "air_flow_carp" in this mod's namespace is the model's only reference; the asset
		// files must keep that name.
		super(context, new DefaultedEntityGeoModel<>(PaperKiteManor.resourceLocation("air_flow_carp")));
	}
}
