/*
 * Food block built as a two-high, three-wide structure on TwoByThreeVerticalBlock. It adds only a
 * helper that lists the six world positions such a structure occupies.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import com.galdaria.papercraft_magic_decoration.block.decoration.TwoByThreeVerticalBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Six-cell food, three across and two high, placed whole by TwoByThreeStructureBlockItem. The cells
 * follow each other and drop as TwoByThreeVerticalBlock's do.
 */
public class MonsterSteakBlock extends TwoByThreeVerticalBlock {

    public MonsterSteakBlock(Properties properties, VoxelShape... shapes) {
        super(properties, shapes);
    }

    /**
     * The six cells in PART order for an item used while looking along direction: pos is
     * CENTER_DOWN of a structure facing the opposite way.
     */
    public static List<BlockPos> getOrderedPos(BlockPos pos, Direction direction) {
        // Starts one cell to the side of pos and steps three cells back across it, bottom row
        // first. pos therefore lands at index 1, index 4 is the cell above it, indices 0-2 are the
        // lower row and 3-5 the upper row.
        Direction facing = direction.m_122424_();
        BlockPos leftDown = pos.m_121945_(facing.m_122427_());
        List<BlockPos> ans = new ArrayList<>();
        for (int y = 0; y < 2; y++) {
            BlockPos start = y == 0 ? leftDown : leftDown.m_7494_();
            for (int i = 0; i < 3; i++) ans.add(start.m_5484_(facing.m_122428_(), i));
        }
        return ans;
    }
}
