package com.galdaria.papercraft_magic_decoration.api.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Implemented by blocks that compute their own render bounds from state and position.
 */
public interface IRenderBoundingBoxProvider {
  /**
   * Supplies the render bounding box for the given block state at the given position.
   */
  AABB getRenderBoundingBox(final BlockState blockState, final BlockPos blockPos);
}
