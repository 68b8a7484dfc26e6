/*
 * A horizontally facing still whose behaviour lives in DistillerBlockEntity. A right-click goes to
 * putItem or takeItem depending on whether the hand is empty, breaking adds the entity's stored
 * stacks to the loot, and a server-only ticker drives distillation. Placement turns the block
 * toward the player, and the state definition holds only that facing.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.DistillerBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The copper still: use with an item puts it in, use with an empty hand takes the last one out;
 * its block entity distills the contents by recipe.
 */
public class DistillerBlock extends HorizontalDirectionalBlock implements EntityBlock {

    public DistillerBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56762_).m_60913_(1.0f, 10.0f).m_60955_());
        // North is only the default; placement always sets the facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // If the block entity is missing or the entity's call refuses, PASS lets the held item's
        // own use run instead.
        if (pLevel.m_7702_(pPos) instanceof DistillerBlockEntity distiller) {
            final ItemStack itemInHand = pPlayer.m_21120_(pHand);
            // putItem and takeItem also return true on the client without changing anything, so
            // both sides agree on SUCCESS while only the server moves items.
            if (itemInHand.m_41619_() ? distiller.takeItem(pLevel, pPlayer) : distiller.putItem(pLevel, pPlayer, itemInHand)) {
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Faces the reverse of the placing direction, so the front looks back toward the player.
        return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Only the facing exists here; any property added to this builder also needs a value in
        // the constructor's default state.
        pBuilder.m_61104_(f_54117_);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        // The contents drop beside the block's own loot.
        final List<ItemStack> drops = super.m_49635_(pState, pBuilder);
        // The block entity is only present in the loot context when it still exists at break time;
        // without it, only the base drops are returned.
        if (pBuilder.m_287261_(LootContextParams.f_81462_) instanceof DistillerBlockEntity distiller) {
            drops.addAll(distiller.getDrops());
        }
        return drops;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new DistillerBlockEntity(pPos, pState);
    }

    /**
     * Returns null on the client or for any other block-entity type, so no ticker runs there. The
     * type comparison is what makes the cast inside the lambda hold.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // Distilling runs on the server only; the client learns the progress through refresh.
        return !pLevel.m_5776_() && pBlockEntityType == ModBlocks.DISTILLER_BE.get()
                ? (level, pos, state, blockEntity) -> ((DistillerBlockEntity) blockEntity).tick(level) : null;
    }
}
