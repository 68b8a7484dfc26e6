/*
 * Renders the white rabbit maid entity with GeckoLib through a defaulted entity model.
 */
package com.galdaria.papercraft_magic_decoration.client.render.entity;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.WhiteRabbitMaidEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Uses geo/entity/white_rabbit_maid.geo.json, textures/entity/white_rabbit_maid.png and animations/entity/white_rabbit_maid.animation.json.
 */
public class WhiteRabbitMaidRenderer extends GeoEntityRenderer<WhiteRabbitMaidEntity> {
	public WhiteRabbitMaidRenderer(EntityRendererProvider.Context context) {
		// The key "white_rabbit_maid" in this mod's namespace is the model's only reference, so
		// the asset files must keep that name.
		super(context, new DefaultedEntityGeoModel<>(PaperKiteManor.resourceLocation("white_rabbit_maid")));
	}
}
