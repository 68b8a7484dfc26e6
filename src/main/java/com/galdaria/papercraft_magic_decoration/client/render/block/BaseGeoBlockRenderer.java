/*
 * Renders GeckoLib block entities through one shared model, whose files are picked by the block
 * under the entity.
 */
package com.galdaria.papercraft_magic_decoration.client.render.block;

import com.galdaria.papercraft_magic_decoration.client.model.BlockGeoModelManager;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Draws a block entity of the given type (it fixes T) with the model BlockGeoModelManager maps to its block.
 */
public class BaseGeoBlockRenderer<T extends BlockEntity & GeoAnimatable> extends GeoBlockRenderer<T> {

	/**
	 * type only fixes T, and the model is the same for every type.
	 */
	public BaseGeoBlockRenderer(BlockEntityType<T> type) {
		super(new BlockGeoModelManager.Model<>());
	}
}
