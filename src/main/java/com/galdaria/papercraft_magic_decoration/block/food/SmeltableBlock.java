/*
 * Defines a horizontally facing food block whose cooking is run by a SmeltableBlockEntity, which
 * it creates and ticks until the block state's COOKED flag is true. The constructor stores the
 * cooking time, flip count, flip cooldown and the ingredient and result suppliers, and the
 * ISmeltableBlock getters hand them to other code. Players can flip the food with an empty main
 * hand when flips are required. Drops come from the entity while cooking and are the result stack
 * once cooked. The nested Animated variant swaps in the animated entity, its ticker type and an
 * animated render shape.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import com.galdaria.papercraft_magic_decoration.api.block.ISmeltableBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.SmeltableBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SmeltableBlock extends HorizontalDirectionalBlock implements EntityBlock, ISmeltableBlock {
    /**
     * Built once from the single shape given to the constructor, with one entry per horizontal
     * direction, and read by f_54117_ when the outline is asked for.
     */
    protected final EnumMap<Direction, VoxelShape> shapes;
    protected final int cookingTime;
    protected final int requiredFlips;
    protected final int flipCooldown;
    protected final Supplier<ItemStack> ingredient;
    protected final Supplier<ItemStack> result;

    public SmeltableBlock(Properties properties, VoxelShape shape, int cookingTime, int requiredFlips, int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
        super(properties);
        this.shapes = VoxelShapeUtils.horizontalShapes(shape);
        this.cookingTime = cookingTime;
        this.requiredFlips = requiredFlips;
        this.flipCooldown = flipCooldown;
        this.ingredient = ingredient;
        this.result = result;
        // Default state starts uncooked and facing NORTH.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(COOKED, false).m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The flip path needs requiredFlips above zero plus both player checks, so a block built
        // with zero flips always falls through to the parent behaviour.
        if (requiredFlips > 0 && !pPlayer.m_36341_() && pPlayer.m_21205_().m_41619_()) {
            // If no SmeltableBlockEntity exists at this position, handling goes to the parent.
            if (pLevel.m_7702_(pPos) instanceof SmeltableBlockEntity smeltable) {
                smeltable.onFlip(pLevel, pPlayer);
                return InteractionResult.SUCCESS;
            } else return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        ItemStack heldItem = pContext.m_43722_();
        // f_54117_ takes m_122424_ of the context direction, and COOKED is true when the result
        // stack's m_150930_ test passes for the placed stack's m_41720_, so such a block starts
        // cooked and gets no ticker.
        return this.m_49966_()
                .m_61124_(f_54117_, pContext.m_8125_().m_122424_())
                .m_61124_(COOKED, this.result.get().m_150930_(heldItem.m_41720_()));
    }

    // Returns the ticker only when the requested type matches the expected one
    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> serverType, BlockEntityType<E> clientType, BlockEntityTicker<? super E> ticker) {
        // The cast is unchecked; it is only reached when both type objects are the same instance,
        // and any other type gets null, so no ticker.
        return clientType == serverType ? (BlockEntityTicker<A>)ticker : null;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new SmeltableBlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // A cooked block returns no ticker, so the entity's tick stops being driven once COOKED is
        // set.
        if (pState.m_61143_(COOKED)) return null;
        return createTickerHelper(pBlockEntityType, ModBlocks.SMELTABLE_BE.get(), (level, pos, state, smeltable) -> smeltable.tick(level));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        // A cooked block drops one copy of the result and ignores whatever the entity holds.
        if (pState.m_61143_(COOKED)) return Collections.singletonList(this.getResult());
        BlockEntity be = pBuilder.m_287261_(LootContextParams.f_81462_);
        // While uncooked, the single drop is whatever the entity builds in dropAsItem; with no
        // such entity in the loot parameters, the parent loot handling decides.
        if (be instanceof SmeltableBlockEntity smeltable) return Collections.singletonList(smeltable.dropAsItem());
        return super.m_49635_(pState, pBuilder);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Only f_54117_ and COOKED are registered here; the two-block subclass rebuilds the
        // definition to add its part property.
        pBuilder.m_61104_(f_54117_, COOKED);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return shapes.get(pState.m_61143_(f_54117_));
    }

    @Override
    public int getCookingTime() {
        return this.cookingTime;
    }

    @Override
    public int getRequiredFlips() {
        return this.requiredFlips;
    }

    @Override
    public int getFlipCooldown() {
        return this.flipCooldown;
    }

    @Override
    public ItemStack getIngredient() {
        // The supplier is called on every request, so each call gets whatever stack it returns
        // then.
        return this.ingredient.get();
    }

    @Override
    public ItemStack getResult() {
        return this.result.get();
    }

    /**
     * Keeps all parent logic but creates SmeltableBlockEntity.Animated, ticks only for
     * ANIMATED_SMELTABLE_BE and uses ENTITYBLOCK_ANIMATED, so the block is drawn through its block
     * entity rather than a static model.
     */
    public static class Animated extends SmeltableBlock {

        public Animated(Properties properties, VoxelShape shape, int cookingTime, int requiredFlips, int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
            super(properties, shape, cookingTime, requiredFlips, flipCooldown, ingredient, result);
        }

        @Nullable
        @Override
        public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
            return new SmeltableBlockEntity.Animated(pPos, pState);
        }

        @Nullable
        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
            if (pState.m_61143_(COOKED)) return null;
            // The ticker is only handed out for ANIMATED_SMELTABLE_BE; asking with the plain
            // SMELTABLE_BE type gets null.
            return createTickerHelper(pBlockEntityType, ModBlocks.ANIMATED_SMELTABLE_BE.get(), (level, pos, state, smeltable) -> smeltable.tick(level));
        }

        @Override
        public RenderShape m_7514_(BlockState pState) {
            return RenderShape.ENTITYBLOCK_ANIMATED;
        }
    }
}
