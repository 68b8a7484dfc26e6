/*
 * Builds a lookup from each block whose default state renders as ENTITYBLOCK_ANIMATED to its
 * registry key. It then resolves GeckoLib model, texture and animation paths for a block entity
 * from the block it currently sits on. loadModelMappings must run after blocks are registered and
 * before any Model asks for a path. The map is only ever added to.
 */
package com.galdaria.papercraft_magic_decoration.client.model;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Maps each animated block of the mod (render shape ENTITYBLOCK_ANIMATED) to the GeckoLib files
 * named after it: geo/block/NAME.geo.json, textures/block/NAME.png, animations/block/NAME.animation.json.
 */
public final class BlockGeoModelManager {
	private static final Map<Block, ResourceLocation> MAPPINGS = new HashMap<>();

	public static void loadModelMappings() {
		// Only each block's default state is tested, so a block that is animated in other states
		// alone is left out.
		for (Block block : ForgeRegistries.BLOCKS.getValues())
			if (block.m_7514_(block.m_49966_()) == RenderShape.ENTITYBLOCK_ANIMATED) MAPPINGS.put(block, ForgeRegistries.BLOCKS.getKey(block));
	}

	private static ResourceLocation path(BlockEntity blockEntity, String folder, String suffix) {
		ResourceLocation key = MAPPINGS.get(blockEntity.m_58900_().m_60734_());
		// Only the key's path is kept and the namespace always comes from
		// PaperKiteManor.resourceLocation. For example, a key path of "pot" with folder "geo"
		// gives geo/block/pot.geo.json. A block missing from the map leaves key null, and this
		// line throws.
		return PaperKiteManor.resourceLocation(folder + "/block/" + key.m_135815_() + suffix);
	}

	/**
	 * One model for every block entity type; the files are chosen by the block the entity sits on.
	 */
	public static class Model<T extends BlockEntity & GeoAnimatable> extends GeoModel<T> {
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
