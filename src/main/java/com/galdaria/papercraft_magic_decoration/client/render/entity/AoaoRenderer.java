/*
 * Renders the aoao entity with GeckoLib through a defaulted entity model.
 */
package com.galdaria.papercraft_magic_decoration.client.render.entity;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.AoaoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Uses geo/entity/aoao.geo.json, textures/entity/aoao.png and animations/entity/aoao.animation.json.
 */
public class AoaoRenderer extends GeoEntityRenderer<AoaoEntity> {
	public AoaoRenderer(EntityRendererProvider.Context context) {
		// The key "aoao" in this mod's namespace is the model's only reference, so the asset files
		// must keep that name.
		super(context, new DefaultedEntityGeoModel<>(PaperKiteManor.resourceLocation("aoao")));
	}
}
