// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    /**
     * Always true here; Forge checks that the chunks in range are loaded.
     */
    default boolean isAreaLoaded(BlockPos center, int range) { return true; }
}
