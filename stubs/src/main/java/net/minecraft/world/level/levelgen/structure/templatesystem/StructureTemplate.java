// Stand-in for Minecraft's StructureTemplate: a size and the states at relative positions.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final Vec3i size;
    private final Map<BlockPos, BlockState> blocks;

    public StructureTemplate(Vec3i size, Map<BlockPos, BlockState> blocks) {
        this.size = size;
        this.blocks = Map.copyOf(blocks);
    }

    public Vec3i m_163801_() { return size; }

    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (settings.processors.stream().anyMatch(p -> p.skips(e.getValue()))) continue;
            level.m_7731_(pos.m_121955_(e.getKey()), e.getValue(), flags);
        }
        return true;
    }
}
