/*
 * Collects every registered ItemNameGeoBlockItem with its registry key and turns that key into
 * GeckoLib paths when a Model needs an item's geometry, texture or animation. loadModelMappings
 * must run once the items are registered and before the first lookup. Only the key's path is used,
 * and the namespace is always this mod's.
 */
package com.galdaria.papercraft_magic_decoration.client.model;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.item.ItemNameGeoBlockItem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Maps each geo item of the mod (an ItemNameGeoBlockItem) to the GeckoLib files named after it:
 * geo/item/NAME.geo.json, textures/item/NAME.png, animations/item/NAME.animation.json.
 */
public final class ItemGeoModelManager {
	private static final Map<Item, ResourceLocation> MAPPINGS = new HashMap<>();

	public static void loadModelMappings() {
		// Chosen by class alone, so every instance of ItemNameGeoBlockItem or a subclass is
		// mapped.
		for (Item item : ForgeRegistries.ITEMS.getValues())
			if (item instanceof ItemNameGeoBlockItem) MAPPINGS.put(item, ForgeRegistries.ITEMS.getKey(item));
	}

	private static ResourceLocation path(Item item, String folder, String suffix) {
		// For example, a key path of "kite" with folder "textures" gives textures/item/kite.png.
		// An unmapped item throws here.
		return PaperKiteManor.resourceLocation(folder + "/item/" + MAPPINGS.get(item).m_135815_() + suffix);
	}

	/**
	 * One model for every geo item; the files are chosen by the item drawn.
	 */
	public static class Model<T extends Item & GeoAnimatable> extends GeoModel<T> {
		@Override
		public ResourceLocation getModelResource(T animatable) {
			return path(animatable, "geo", ".geo.json");
		}

		@Override
		public ResourceLocation getTextureResource(T animatable) {
			return path(animatable, "textures", ".png");
		}

		@Override
		public ResourceLocation getAnimationResource(T animatable) {
			return path(animatable, "animations", ".animation.json");
		}
	}
}
