/*
 * Adds a second boolean state, BOXED, next to DrinkBlock's facing and count. Its default is false,
 * so ordinary placement yields an unboxed drink.
 */
package com.galdaria.papercraft_magic_decoration.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A drink block that can also stand still packed in its box (BOXED), as PackOfGuangSItem places it.
 */
public class BoxedDrinkBlock extends DrinkBlock {
    public static final BooleanProperty BOXED = BooleanProperty.m_61465_("boxed");

    public BoxedDrinkBlock(Properties properties, VoxelShape northShape, int maxCount, double stepLength) {
        super(properties, northShape, maxCount, stepLength);
        // DrinkBlock's constructor already built the definition through the override below.
        this.m_49959_(this.m_49966_().m_61124_(BOXED, false));
    }

    /**
     * Called from DrinkBlock's constructor before this class's own constructor body runs, so it
     * may only use the static BOXED. It must chain to super, or facing and count drop out of the
     * definition.
     */
    @Override
    protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.overrideBlockStateDefinition(builder);
        builder.m_61104_(BOXED);
    }
}
