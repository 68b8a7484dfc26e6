// Stand-in for Minecraft's Fluids: empty and water.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Fluids {
    public static final Fluid f_76191_ = new Fluid() {
        @Override protected BlockState m_5804_(FluidState state) { return Blocks.f_50016_.m_49966_(); }
    };
    public static final FlowingFluid f_76193_ = new FlowingFluid() {
        // A non-source state gives air here, where the game gives the water block at a matching
        // level.
        @Override protected BlockState m_5804_(FluidState state) { return state.m_76170_() ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_(); }
    };
}
