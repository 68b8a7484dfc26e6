// Stand-in for Minecraft's FlowingFluid.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    private final FluidState source = new FluidState(this, true);

    /**
     * The falling flag is ignored; the game sets it on the returned state.
     */
    public FluidState m_76068_(boolean falling) { return source; }
}
