/*
 * Extends the smeltable block to two blocks: a FRONT part at the clicked position that owns the
 * block entity, and a BEHIND part placed beside it. Placement is refused unless the neighbouring
 * spot is replaceable; after placement the BEHIND state is written as a copy of the FRONT state.
 * Neighbour updates keep the pair linked: a half whose partner is missing or mismatched turns into
 * Blocks.f_50016_, and COOKED is copied from partner to partner. Heat counts only when the blocks
 * under both halves are sources. Flips on the BEHIND half, drops and ticking are all routed to the
 * FRONT half.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import com.galdaria.papercraft_magic_decoration.api.block.IRenderBoundingBoxProvider;
import com.galdaria.papercraft_magic_decoration.blockentity.SmeltableBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.tag.TagMod;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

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
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

// The FRONT part owns the block entity; the BEHIND part lies opposite to the facing direction
public class TwoByOneSmeltableBlock extends SmeltableBlock {
    /**
     * Holds FRONT (0) or BEHIND (1).
     */
    public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 1);
    public static final int FRONT = 0;
    public static final int BEHIND = 1;

    /**
     * Outline shapes for the BEHIND half, one per horizontal direction, built like the parent's
     * front shapes.
     */
    protected final EnumMap<Direction, VoxelShape> behindShapes;

    public TwoByOneSmeltableBlock(Properties prop, VoxelShape shape, VoxelShape behindShape, int cookingTime, int requiredFlips, int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
        super(prop, shape, cookingTime, requiredFlips, flipCooldown, ingredient, result);
        this.behindShapes = VoxelShapeUtils.horizontalShapes(behindShape);
        // The parent's state definition holds only f_54117_ and COOKED, so a new one with PART is
        // built and assigned to f_49792_. The default state is then reset, because the parent's
        // default came from the replaced definition.
        StateDefinition.Builder<Block, BlockState> stateDefs = new StateDefinition.Builder<>(this);
        this.createPartBlockStateDefinition(stateDefs);
        this.f_49792_ = stateDefs.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART, FRONT).m_61124_(f_54117_, Direction.NORTH).m_61124_(COOKED, false));
    }

    /**
     * Subclasses overriding this must still register PART, f_54117_ and COOKED, since the
     * constructor sets all three on the default state.
     */
    protected void createPartBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_54117_, COOKED, PART);
    }

    @Override
    public boolean hasLitSource(Level level, BlockState state, BlockPos pos) {
        // Checks the block under pos and the block under the neighbour in the m_122424_ direction
        // of f_54117_, which from a FRONT position is the BEHIND half.
        BlockState front = level.m_8055_(pos.m_7495_());
        Direction dir = state.m_61143_(f_54117_).m_122424_();
        BlockState behind = level.m_8055_(pos.m_121945_(dir).m_7495_());
        // A block counts as a source if tagged HEAT_SOURCE_WITHOUT_LIT, but if it has the f_61443_
        // property that value wins. A tagged block with f_61443_ false is therefore not a source.
        boolean isFrontSource = front.m_204336_(TagMod.HEAT_SOURCE_WITHOUT_LIT);
        if (front.m_61138_(BlockStateProperties.f_61443_)) {
            isFrontSource = front.m_61143_(BlockStateProperties.f_61443_);
        }
        boolean isBehindSource = behind.m_204336_(TagMod.HEAT_SOURCE_WITHOUT_LIT);
        if (behind.m_61138_(BlockStateProperties.f_61443_)) {
            isBehindSource = behind.m_61143_(BlockStateProperties.f_61443_);
        }
        // Both halves need a source under them; one alone gives false.
        return isFrontSource && isBehindSource;
    }

    // Always interact with the front block entity
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Unlike the parent, failing the flip conditions returns FAIL here instead of deferring to
        // the parent.
        if (requiredFlips > 0 && !pPlayer.m_36341_() && pPlayer.m_21205_().m_41619_()) {
            if (pState.m_61143_(PART) == BEHIND) {
                // From a BEHIND half the FRONT lies one step along f_54117_, the reverse of the
                // step used at placement.
                BlockPos frontPos = pPos.m_121945_(pState.m_61143_(f_54117_));
                BlockState front = pLevel.m_8055_(frontPos);
                // The flip only goes ahead if that neighbour is this same block in its FRONT part
                // and has a SmeltableBlockEntity; every other case fails.
                if (front.m_60713_(pState.m_60734_()) && front.m_61143_(PART) == FRONT) {
                    if (!(pLevel.m_7702_(frontPos) instanceof SmeltableBlockEntity smeltable)) return InteractionResult.FAIL;
                    smeltable.onFlip(pLevel, pPlayer);
                    return InteractionResult.SUCCESS;
                }
                return InteractionResult.FAIL;
            } else return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        } else return InteractionResult.FAIL;
    }

    @Override
    public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pPos, BlockPos pNeighborPos) {
        int part = pState.m_61143_(PART);
        Direction facing = pState.m_61143_(f_54117_);
        // Only updates coming from the partner's side are checked: for FRONT that is the m_122424_
        // of facing, for BEHIND it is facing itself.
        if ((part == FRONT && pDirection == facing.m_122424_()) || (part == BEHIND && pDirection == facing)) {
            // The partner must be this block with the same facing and the other part. If it is
            // gone, rotated or a duplicate of this part, this half becomes Blocks.f_50016_'s
            // default state.
            if (!pNeighborState.m_60713_(this) || pNeighborState.m_61143_(f_54117_) != facing ||
                    pNeighborState.m_61143_(PART) == part) {
                return Blocks.f_50016_.m_49966_();
            }
            boolean cooked = pNeighborState.m_61143_(COOKED);
            // Mirrors the partner's COOKED value. For example, when FRONT turns cooked and BEHIND
            // is still false, BEHIND returns its own state with COOKED true.
            if (cooked != pState.m_61143_(COOKED)) return pState.m_61124_(COOKED, cooked);
        }
        return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pPos, pNeighborPos);
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Runs only on the server, for a player passing m_7500_, when the BEHIND half is broken.
        if (!pLevel.f_46443_ && pPlayer.m_7500_() && pState.m_61143_(PART) == BEHIND) {
            BlockPos otherPos = pPos.m_121945_(pState.m_61143_(f_54117_));
            BlockState otherState = pLevel.m_8055_(otherPos);
            if (otherState.m_60713_(pState.m_60734_()) && otherState.m_61143_(PART) == FRONT) {
                // The FRONT is replaced directly, with Blocks.f_49990_ if its fluid state is
                // f_76193_ and otherwise Blocks.f_50016_. The 2001 event is raised with the
                // FRONT's state id; the parent handling then runs for the BEHIND half in every
                // case.
                BlockState emptiedState = otherState.m_60819_().m_192917_(Fluids.f_76193_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
                pLevel.m_7731_(otherPos, emptiedState, 1 | 2 | 32);
                pLevel.m_5898_(pPlayer, 2001, otherPos, Block.m_49956_(otherState));
            }
        }
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos frontPos = pContext.m_8083_();
        Direction facing = pContext.m_8125_();
        Level level = pContext.m_43725_();
        // The spot checked is one step along the context direction. Because the parent sets
        // f_54117_ to its m_122424_, this is the same spot that m_6402_ later fills with BEHIND.
        BlockPos behindPos = frontPos.m_121945_(facing);
        if (level.m_8055_(behindPos).m_60629_(pContext)) {
            return super.m_5573_(pContext);
        } else {
            // Returning null cancels placement when that spot fails the m_60629_ test for this
            // context.
            return null;
        }
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos frontPos, BlockState frontState, @Nullable LivingEntity placer, ItemStack itemStack) {
        Direction facing = frontState.m_61143_(f_54117_);
        BlockPos behindPos = frontPos.m_121945_(facing.m_122424_());
        // Copying the FRONT state keeps facing and COOKED equal, which the partner check in
        // neighbour updates requires.
        BlockState behindState = frontState.m_61124_(PART, BEHIND);
        worldIn.m_7731_(behindPos, behindState, 3);
    }

    // Only the FRONT part has a block entity
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // The BEHIND half has no block entity; all cooking state lives in the FRONT's entity.
        if (pState.m_61143_(PART) == BEHIND) return null;
        return super.m_142194_(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker for the BEHIND half or for a cooked block; otherwise the same SMELTABLE_BE
        // ticker as the parent.
        if (pState.m_61143_(PART) == BEHIND) return null;
        if (pState.m_61143_(COOKED)) return null;
        return createTickerHelper(pBlockEntityType, ModBlocks.SMELTABLE_BE.get(), (level, pos, state, smeltable) -> smeltable.tick(level));
    }

    // Only need to drop the item once
    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        // The BEHIND half drops nothing, so breaking the pair yields the FRONT's drop only once.
        if (pState.m_61143_(PART) == BEHIND) return Collections.emptyList();
        return super.m_49635_(pState, pBuilder);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Each half uses its own shape table, indexed by the shared facing.
        if (pState.m_61143_(PART) == BEHIND) return behindShapes.get(pState.m_61143_(f_54117_));
        return shapes.get(pState.m_61143_(f_54117_));
    }

    /**
     * Animated two-block variant: FRONT creates SmeltableBlockEntity.Animated and ticks for
     * ANIMATED_SMELTABLE_BE, and it also reports a render box covering both halves.
     */
    public static class Animated extends TwoByOneSmeltableBlock implements IRenderBoundingBoxProvider {

        public Animated(Properties properties, VoxelShape shape, VoxelShape behindShape, int cookingTime, int requiredFlips, int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
            super(properties, shape, behindShape, cookingTime, requiredFlips, flipCooldown, ingredient, result);
        }


        @Nullable
        @Override
        public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
            if (pState.m_61143_(PART) == BEHIND) return null;
            return new SmeltableBlockEntity.Animated(pPos, pState);
        }

        @Nullable
        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
            if (pState.m_61143_(PART) == BEHIND) return null;
            if (pState.m_61143_(COOKED)) return null;
            return createTickerHelper(pBlockEntityType, ModBlocks.ANIMATED_SMELTABLE_BE.get(), (level, pos, state, smeltable) -> smeltable.tick(level));
        }

        @Override
        public RenderShape m_7514_(BlockState pState) {
            return RenderShape.ENTITYBLOCK_ANIMATED;
        }

        @Override
        public AABB getRenderBoundingBox(BlockState state, BlockPos pos) {
            // The box runs from this position to its neighbour in the m_122424_ direction of
            // f_54117_, so called at the FRONT it spans both halves.
            BlockPos behind = pos.m_121945_(state.m_61143_(f_54117_).m_122424_());
            return AABBUtils.fromTo(pos, behind);
        }
    }
}
