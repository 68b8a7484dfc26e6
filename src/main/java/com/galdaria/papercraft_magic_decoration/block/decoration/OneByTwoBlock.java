/*
 * Implements a HorizontalDirectionalBlock that fills two neighbouring cells, a LEFT and a RIGHT
 * half told apart by PART, with Waterlogged, Animated and Animated.Waterlogged variants. m_5573_
 * tests the partner cell and returns a LEFT state, then m_6402_ writes the RIGHT half beside it.
 * m_7417_ and m_5707_ remove a half once its partner is gone, so the pair stays whole. Only LEFT
 * drops loot and, in Animated, owns the block entity, so clicks and the render box are resolved
 * from the left position. m_5940_ reads its shapes from EnumMaps keyed by f_54117_, built once in
 * the constructor.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import com.galdaria.papercraft_magic_decoration.api.block.IRenderBoundingBoxProvider;
import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * 1x2 block.
 */
public class OneByTwoBlock extends HorizontalDirectionalBlock {

    /**
     * Two values, LEFT (0) and RIGHT (1). The constructor registers LEFT, and only m_6402_ writes
     * RIGHT.
     */
    public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 1);
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Looked up with the state's f_54117_ value, one map per half, so the two cells can have
     * different shapes for the same facing.
     */
    protected final EnumMap<Direction, VoxelShape> shapesLeft, shapesRight;

    /**
     * Both maps are built from the given shapes before any state is queried. The state passed to
     * m_49959_ has PART LEFT and f_54117_ Direction.NORTH.
     */
    public OneByTwoBlock(BlockBehaviour.Properties properties, VoxelShape shapeLeft, VoxelShape shapeRight) {
        super(properties);
        this.shapesLeft = VoxelShapeUtils.horizontalShapes(shapeLeft);
        this.shapesRight = VoxelShapeUtils.horizontalShapes(shapeRight);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(PART, LEFT)
                .m_61124_(f_54117_, Direction.NORTH)
        );
    }

    /**
     * Returns null, which blocks placement, when the partner cell fails m_60629_; otherwise a LEFT
     * state whose f_54117_ is dir.m_122424_(). The partner offset dir.m_122424_().m_122428_()
     * equals facing.m_122428_() for that returned facing, the same offset m_6402_ uses, so the
     * cell checked here is the cell RIGHT is later written to.
     */
    @Nullable
    public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockPos left = ctx.m_8083_();
        Direction dir = ctx.m_8125_();
        Level world = ctx.m_43725_();
        BlockPos right = left.m_121945_(dir.m_122424_().m_122428_());
        if (world.m_8055_(right).m_60629_(ctx)) {
            return this.m_49966_().m_61124_(f_54117_, dir.m_122424_());
        } else return null;
    }

    /**
     * Registers f_54117_ and PART; the Waterlogged subclasses replace this definition in their own
     * constructors through overrideBlockStateDefinition.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, PART);
    }

    /**
     * Updates from any other direction, or from a partner that still matches, fall through to
     * super.m_7417_.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState otherState, LevelAccessor world, BlockPos pos, BlockPos otherPos) {
        int part = state.m_61143_(PART);
        Direction facing = state.m_61143_(f_54117_);
        // A half becomes the default state of Blocks.f_50016_ once the cell toward its partner
        // stops holding this block with the same facing and the other PART value. LEFT looks
        // along facing.m_122428_() and RIGHT along facing.m_122427_(). These are the same offsets
        // m_6402_ and m_5707_ use, so losing either half removes the other through this update.
        if ((part == LEFT && dir == facing.m_122428_() || part == RIGHT && dir == facing.m_122427_()) && (!otherState.m_60713_(this) || otherState.m_61143_(f_54117_) != facing || otherState.m_61143_(PART) == part)) {
            return Blocks.f_50016_.m_49966_();
        } else return super.m_7417_(state, dir, otherState, world, pos, otherPos);
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // This runs only when f_46443_ is false and m_7500_() holds, and only for RIGHT. RIGHT
        // drops nothing (see m_49635_), so the left half is cleared here directly, with flag 35
        // and event 2001, rather than through the neighbour update.
        if (!world.f_46443_ && player.m_7500_() && state.m_61143_(PART) == RIGHT) {
            // From RIGHT, LEFT lies at facing.m_122427_(), the reverse of the facing.m_122428_()
            // offset m_6402_ used to place RIGHT.
            BlockPos left = pos.m_121945_(state.m_61143_(f_54117_).m_122427_());
            BlockState leftState = world.m_8055_(left);
            // Requires a matching LEFT in that cell, so an unrelated block, or a half of another
            // pair standing there, is left alone.
            if (leftState.m_60713_(state.m_60734_()) && leftState.m_61143_(PART) == LEFT) {
                world.m_7731_(left, Blocks.f_50016_.m_49966_(), 35);
                world.m_5898_(player, 2001, left, Block.m_49956_(leftState));
            }
        }
        // super runs after the left half is cleared, for either half and whether or not the branch
        // above ran.
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        Direction facing = state.m_61143_(f_54117_);
        // The same offset m_5573_ derived from dir, so this is the cell it already tested.
        BlockPos right = pos.m_121945_(facing.m_122428_());
        BlockState rightState = state.m_61124_(PART, RIGHT)
                .m_263224_(BlockStateProperties.f_61362_, world.m_6425_(right).m_76152_() == Fluids.f_76193_);
        // There is no space check here because m_5573_ already tested this cell. The right half
        // copies the placed state with PART set to RIGHT. In the Waterlogged subclasses it takes
        // WATERLOGGED from the fluid in its own cell.
        world.m_7731_(right, rightState, 3);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Only LEFT yields loot, so a complete 1x2 block drops once.
        if (state.m_61143_(PART) == RIGHT) {
            return Collections.emptyList();
        } else return super.m_49635_(state, builder);
    }

    /**
     * Chooses shapesLeft only for LEFT; the only other PART value, RIGHT, uses shapesRight.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return state.m_61143_(PART) == LEFT ? shapesLeft.get(state.m_61143_(f_54117_)) : shapesRight.get(state.m_61143_(f_54117_));
    }

    /**
     * Adds WATERLOGGED to f_54117_ and PART. The super constructor has already built a definition
     * without it, so this constructor builds a new one and assigns it to f_49792_.
     */
    public static class Waterlogged extends OneByTwoBlock implements SimpleWaterloggedBlock {

        public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

        public Waterlogged(BlockBehaviour.Properties properties, VoxelShape shapeLeft, VoxelShape shapeRight) {
            super(properties, shapeLeft, shapeRight);
            StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
            this.overrideBlockStateDefinition(builder);
            this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
            // Registered again because f_49792_ was replaced, this time with WATERLOGGED false.
            this.m_49959_(this.f_49792_.m_61090_()
                    .m_61124_(f_54117_, Direction.NORTH)
                    .m_61124_(PART, LEFT)
                    .m_61124_(WATERLOGGED, false)
            );
        }

        /**
         * A null from the parent stays null, so a blocked placement stays blocked. Otherwise
         * WATERLOGGED is true only when the clicked cell's fluid type is Fluids.f_76193_.
         */
        @Nullable
        @Override
        public BlockState m_5573_(BlockPlaceContext ctx) {
            BlockState state = super.m_5573_(ctx);
            FluidState fluidState = ctx.m_43725_().m_6425_(ctx.m_8083_());
            return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        }

        /**
         * Called from the constructor, after super has built its definition, so it adds
         * WATERLOGGED without relying on m_7926_.
         */
        protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(f_54117_, PART, WATERLOGGED);
        }

        /**
         * A state with WATERLOGGED true reports Fluids.f_76193_.m_76068_(false); any other state
         * gets the parent's result.
         */
        @Override
        public FluidState m_5888_(BlockState state) {
            return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
        }
    }

    /**
     * Variant whose LEFT half carries an AnimatedBlockEntity drawn as
     * RenderShape.ENTITYBLOCK_ANIMATED, with a render box spanning both cells.
     */
    public static class Animated extends OneByTwoBlock implements EntityBlock, IRenderBoundingBoxProvider {

        public Animated(BlockBehaviour.Properties properties, VoxelShape shapeLeft, VoxelShape shapeRight) {
            super(properties, shapeLeft, shapeRight);
        }

        @Override
        public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand handIn, BlockHitResult hit) {
            // Only when player.m_21120_(handIn).m_41619_() holds is the click handled here;
            // otherwise it goes to super.m_6227_.
            if (player.m_21120_(handIn).m_41619_()) {
                // Only LEFT owns an AnimatedBlockEntity (see m_142194_), so a click on either
                // half is routed to the left position. The result is FAIL when that cell is not a
                // matching LEFT.
                BlockPos left = state.m_61143_(PART) == RIGHT ? pos.m_121945_(state.m_61143_(f_54117_).m_122427_()) : pos;
                BlockState leftState = world.m_8055_(left);
                // The instanceof test also yields FAIL for a LEFT whose block entity is absent or
                // is of another type.
                if (leftState.m_60713_(state.m_60734_()) && leftState.m_61143_(PART) == LEFT && world.m_7702_(left) instanceof AnimatedBlockEntity be) {
                    be.triggerAnim();
                    return InteractionResult.SUCCESS;
                } else return InteractionResult.FAIL;
            } else return super.m_6227_(state, world, pos, player, handIn, hit);
        }

        @Nullable
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            // RIGHT gets no block entity, so the animation state lives in one place for the pair.
            if (state.m_61143_(PART) == RIGHT) return null;
            return new AnimatedBlockEntity(pos, state);
        }

        /**
         * Returned for every state, RIGHT included, although RIGHT has no block entity.
         */
        @Override
        public RenderShape m_7514_(BlockState state) {
            return RenderShape.ENTITYBLOCK_ANIMATED;
        }

        @Override
        public AABB getRenderBoundingBox(BlockState state, BlockPos pos) {
            // This is used for LEFT's block entity, so pos is the left half, and the box is
            // widened to include the right half's cell.
            BlockPos right = pos.m_7949_().m_121945_(state.m_61143_(f_54117_).m_122428_());
            return AABBUtils.fromTo(pos, right.m_7494_());
        }

        /**
         * Same WATERLOGGED handling as OneByTwoBlock.Waterlogged, layered on Animated, so the
         * block entity, click and render box behaviour is kept.
         */
        public static class Waterlogged extends Animated implements SimpleWaterloggedBlock {

            public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

            public Waterlogged(BlockBehaviour.Properties properties, VoxelShape shapeLeft, VoxelShape shapeRight) {
                super(properties, shapeLeft, shapeRight);
                StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
                this.overrideBlockStateDefinition(builder);
                this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
                this.m_49959_(this.f_49792_.m_61090_()
                        .m_61124_(f_54117_, Direction.NORTH)
                        .m_61124_(PART, LEFT)
                        .m_61124_(WATERLOGGED, false)
                );
            }

            @Nullable
            @Override
            public BlockState m_5573_(BlockPlaceContext ctx) {
                // A null from Animated's inherited m_5573_ stays null; otherwise WATERLOGGED
                // follows the fluid in the clicked cell.
                BlockState state = super.m_5573_(ctx);
                FluidState fluidState = ctx.m_43725_().m_6425_(ctx.m_8083_());
                return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
            }

            /**
             * Invoked from this constructor to rebuild the definition with WATERLOGGED after super
             * has built its own.
             */
            protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
                builder.m_61104_(f_54117_, PART, WATERLOGGED);
            }

            @Override
            public FluidState m_5888_(BlockState state) {
                // WATERLOGGED true reports Fluids.f_76193_.m_76068_(false); otherwise the parent's
                // result.
                return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
            }
        }
    }
}
