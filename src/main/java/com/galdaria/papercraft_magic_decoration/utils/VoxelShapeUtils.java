/*
 * Builds a shape for every horizontal direction from one north-facing shape by repeated quarter
 * turns. This suits blocks whose outline follows a horizontal facing.
 */
package com.galdaria.papercraft_magic_decoration.utils;

import java.util.EnumMap;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoxelShapeUtils {
    /**
     * Returns the north shape and its quarter turns about the block's vertical center line for
     * east, south and west.
     */
    public static EnumMap<Direction, VoxelShape> horizontalShapes(VoxelShape northShape) {
        EnumMap<Direction, VoxelShape> shapes = new EnumMap<>(Direction.class);
        Direction direction = Direction.NORTH;
        VoxelShape shape = northShape;
        // Each pass stores the current shape and then turns both the shape and the direction one
        // step, so four passes fill all four horizontal directions.
        for (int i = 0; i < 4; i++) {
            shapes.put(direction, shape);
            shape = rotateClockwise(shape);
            direction = direction.m_122427_();
        }
        return shapes;
    }

    // A point (x, z) turns to (1 - z, x), so the north edge becomes the east edge.
    private static VoxelShape rotateClockwise(VoxelShape shape) {
        VoxelShape rotated = Shapes.m_83040_();
        for (AABB box : shape.m_83299_()) {
            // Each box is mapped on its own and unioned into the result, with heights unchanged.
            // For example, a north-edge box with x from 0 to 1 and z from 0 to 0.25 becomes x from
            // 0.75 to 1 and z from 0 to 1, on the east edge.
            rotated = Shapes.m_83110_(rotated, Shapes.m_83048_(1 - box.f_82293_, box.f_82289_, box.f_82288_, 1 - box.f_82290_, box.f_82292_, box.f_82291_));
        }
        return rotated;
    }
}
