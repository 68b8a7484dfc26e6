/*
 * Renders ItemNameGeoBlockItem stacks with GeckoLib, taking all three files from the item's
 * registry key.
 */
package com.galdaria.papercraft_magic_decoration.client.render.item;

import com.galdaria.papercraft_magic_decoration.client.model.ItemGeoModelManager;
import com.galdaria.papercraft_magic_decoration.item.ItemNameGeoBlockItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Draws an ItemNameGeoBlockItem with the model ItemGeoModelManager maps to it.
 */
public class GeoBlockItemRenderer extends GeoItemRenderer<ItemNameGeoBlockItem> {

	/**
	 * Lookups throw until ItemGeoModelManager has loaded its map.
	 */
	public GeoBlockItemRenderer() {
		super(new ItemGeoModelManager.Model<>());
	}
}
