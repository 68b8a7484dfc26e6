/*
 * Renders the black cat lobby boy entity with GeckoLib through a defaulted entity model.
 */
package com.galdaria.papercraft_magic_decoration.client.render.entity;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.entity.BlackCatLobbyBoyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Uses geo/entity/black_cat_lobby_boy.geo.json, textures/entity/black_cat_lobby_boy.png and animations/entity/black_cat_lobby_boy.animation.json.
 */
public class BlackCatLobbyBoyRenderer extends GeoEntityRenderer<BlackCatLobbyBoyEntity> {
	public BlackCatLobbyBoyRenderer(EntityRendererProvider.Context context) {
		// The key "black_cat_lobby_boy" in this mod's namespace is the model's only reference, so
		// the asset files must keep that name.
		super(context, new DefaultedEntityGeoModel<>(PaperKiteManor.resourceLocation("black_cat_lobby_boy")));
	}
}
