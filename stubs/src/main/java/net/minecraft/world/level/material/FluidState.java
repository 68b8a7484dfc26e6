// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;
    private final boolean source;

    FluidState(Fluid type, boolean source) { this.type = type; this.source = source; }

    public Fluid m_76152_() { return type; }
    public boolean m_192917_(Fluid fluid) { return type == fluid; }
    public boolean m_76170_() { return source; }
    public BlockState m_76188_() { return type.m_5804_(this); }
}
