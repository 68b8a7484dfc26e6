/*
 * Implements a two-block-tall decoration that faces one horizontal direction, with PART telling
 * the lower half (the placed position) from the upper half one block above. Placement first checks
 * the space above and returns only the lower state, then m_6402_ writes the upper half as a copy
 * with PART set to UP. Each half watches its partner through neighbour updates and turns into air
 * when the partner no longer matches, and only the lower half produces drops, so the pair acts as
 * one object. The Waterlogged subclass rebuilds the state definition with WATERLOGGED and sets
 * that value separately for each half from the fluid at its own position.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TwoByOneVerticalBlock extends HorizontalDirectionalBlock {
    /**
     * Value 0 marks the lower half and 1 the upper half; DOWN and UP below name these two values.
     */
    public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 1);
    public static final int DOWN = 0;
    public static final int UP = 1;

    /**
     * Built once in the constructor from a single shape each, one entry per horizontal facing;
     * m_5940_ reads them by the state's facing and PART.
     */
    protected final EnumMap<Direction, VoxelShape> shapesBelow;
    protected final EnumMap<Direction, VoxelShape> shapesAbove;

    public TwoByOneVerticalBlock(Properties properties, VoxelShape shapeBelow, VoxelShape shapeAbove) {
        super(properties);
        this.shapesBelow = VoxelShapeUtils.horizontalShapes(shapeBelow);
        this.shapesAbove = VoxelShapeUtils.horizontalShapes(shapeAbove);
        m_49959_(this.f_49792_.m_61090_().m_61124_(PART, DOWN).m_61124_(f_54117_, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinition) {
        stateDefinition.m_61104_(f_54117_, PART);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos below = context.m_8083_();
        Level level = context.m_43725_();

        BlockPos above = below.m_121945_(Direction.UP);

        // Placement goes ahead only if the space above is inside the world and passes this check;
        // returning null cancels it, so no lone lower half is placed.
        if (above.m_123342_() < level.m_151558_() && level.m_8055_(above).m_60629_(context)) {
            // Only the lower half's state is returned here; the upper half does not exist yet and
            // is written afterwards in m_6402_.
            return m_49966_()
                    .m_61124_(f_54117_, context.m_8125_().m_122424_());
        }

        return null;
    }

    public void m_6402_(Level level, BlockPos below, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        BlockPos above = below.m_121945_(Direction.UP);
        // Copying the placed state keeps its facing, so both halves always share one direction.
        BlockState aboveState = state.m_61124_(PART, UP);
        level.m_7731_(above, aboveState, 3);
    }

    // A half turns into air once its matching other half is gone or no longer fits
    public BlockState m_7417_(BlockState state, Direction direction, BlockState otherState, LevelAccessor level, BlockPos pos, BlockPos otherPos) {
        int part = state.m_61143_(PART);
        // Only an update coming from the partner's side matters: above for the lower half, below
        // for the upper half. If the neighbour there is this block with the same facing and the
        // other PART, the state is kept. For example, when the lower half of a pair is mined, the
        // upper half sees air below, the check fails, and it becomes air too.
        if (!(part == DOWN && direction == Direction.UP || part == UP && direction == Direction.DOWN) || otherState.m_60713_(this) && otherState.m_61143_(f_54117_) == state.m_61143_(f_54117_) && otherState.m_61143_(PART) != part) {
            return super.m_7417_(state, direction, otherState, level, pos, otherPos);
        }
        return Blocks.f_50016_.m_49966_();
    }

    // In creative, breaking the upper half removes the lower half without drops
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only on the server, for a creative player breaking the upper half; otherwise
        // removal of the partner relies on the neighbour-update rule in m_7417_.
        if (!level.f_46443_ && player.m_7500_() && state.m_61143_(PART) == UP) {
            BlockPos below = pos.m_121945_(Direction.DOWN);
            BlockState belowState = level.m_8055_(below);

            // Checking the block and its PART first keeps an unrelated block below from being
            // cleared.
            if (belowState.m_60713_(state.m_60734_()) && belowState.m_61143_(PART) == DOWN) {
                level.m_7731_(below, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, below, Block.m_49956_(belowState));
            }
        }

        super.m_5707_(level, pos, state, player);
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The upper half drops nothing, so a broken pair yields its loot once, from the lower
        // half.
        if (state.m_61143_(PART) != DOWN) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, builder);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Chooses the lower or upper shape map by PART, then the entry for the state's facing.
        return state.m_61143_(PART) == DOWN ? this.shapesBelow.get(state.m_61143_(f_54117_)) : this.shapesAbove.get(state.m_61143_(f_54117_));
    }

    public static class Waterlogged extends TwoByOneVerticalBlock implements SimpleWaterloggedBlock {
        public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

        public Waterlogged(Properties properties, VoxelShape shapeBelow, VoxelShape shapeAbove) {
            super(properties, shapeBelow, shapeAbove);
            // Rebuild the state definition so it also contains WATERLOGGED
            StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
            overrideBlockStateDefinition(builder);
            this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
            // The default state is set again because the one from the superclass constructor
            // belongs to the replaced definition, which has no WATERLOGGED value.
            this.m_49959_(this.f_49792_.m_61090_()
                    .m_61124_(f_54117_, Direction.NORTH)
                    .m_61124_(PART, DOWN)
                    .m_61124_(WATERLOGGED, false));
        }

        @Nullable
        public BlockState m_5573_(BlockPlaceContext context) {
            // A null from the superclass means the space above was refused, and it is passed
            // through unchanged; otherwise WATERLOGGED follows the fluid at the lower position
            // only.
            BlockState state = super.m_5573_(context);
            FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());

            return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        }

        protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(f_54117_, PART, WATERLOGGED);
        }

        public FluidState m_5888_(BlockState state) {
            // A waterlogged half reports water as its fluid; a dry half defers to the superclass.
            return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
        }

        /**
         * Replaces the base version so the upper half gets its own WATERLOGGED value. For example,
         * placed on a seabed where the water surface sits just above the lower block, the lower
         * half is waterlogged and the upper half is not.
         */
        public void m_6402_(Level level, BlockPos below, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
            BlockPos above = below.m_121945_(Direction.UP);
            FluidState fluidState = level.m_6425_(above);

            BlockState aboveState = state.m_61124_(PART, UP)
                    .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
            level.m_7731_(above, aboveState, 3);
        }
    }
}
