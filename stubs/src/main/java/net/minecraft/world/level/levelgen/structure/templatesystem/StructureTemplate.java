// Stand-in for Minecraft's StructureTemplate: a size and the states at relative positions, read from a structure file.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private Vec3i size = new Vec3i(0, 0, 0);
    private final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    // Reads size, palette and blocks (pos and palette index). A palette name no block is registered under reads as air,
    // as in the game; palette Properties are not read (the mod's structures name default states only).
    void load(CompoundTag tag) {
        ListTag size = tag.m_128437_("size", 3);
        this.size = new Vec3i(i(size, 0), i(size, 1), i(size, 2));
        ListTag palette = tag.m_128437_("palette", 10);
        ListTag blocks = tag.m_128437_("blocks", 10);
        for (int n = 0; n < blocks.size(); n++) {
            CompoundTag block = blocks.m_128728_(n);
            ListTag pos = block.m_128437_("pos", 3);
            Block type = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(palette.m_128728_(block.m_128451_("state")).m_128461_("Name")));
            this.blocks.put(new BlockPos(i(pos, 0), i(pos, 1), i(pos, 2)), (type == null ? Blocks.f_50016_ : type).m_49966_());
        }
    }

    private static int i(ListTag list, int index) { return ((NumericTag) list.get(index)).value().intValue(); }

    public Vec3i m_163801_() { return size; }

    /**
     * Pivot and random are ignored, and only block states are set, with no block entities or
     * entities; it always returns true, where the game returns false for an empty template.
     */
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (settings.processors.stream().anyMatch(p -> p.skips(e.getValue()))) continue;
            level.m_7731_(pos.m_121955_(e.getKey()), e.getValue(), flags);
        }
        return true;
    }
}
