// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this, false);

    public FluidState m_76145_() { return defaultState; }

    protected abstract BlockState m_5804_(FluidState state);
}
