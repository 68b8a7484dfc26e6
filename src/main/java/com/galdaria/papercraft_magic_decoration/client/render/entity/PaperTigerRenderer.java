/*
 * Renders the paper tiger entity with GeckoLib through a defaulted entity model.
 */
package com.galdaria.papercraft_magic_decoration.client.render.entity;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.PaperTigerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Uses geo/entity/paper_tiger.geo.json, textures/entity/paper_tiger.png and animations/entity/paper_tiger.animation.json.
 */
public class PaperTigerRenderer extends GeoEntityRenderer<PaperTigerEntity> {
	public PaperTigerRenderer(EntityRendererProvider.Context context) {
		// The key "paper_tiger" in this mod's namespace is the model's only reference, so the
		// asset files must keep that name.
		super(context, new DefaultedEntityGeoModel<>(PaperKiteManor.resourceLocation("paper_tiger")));
	}
}
