/*
 * Implements a two-block-tall decoration whose halves share one block type and are told apart by
 * the integer POSITION property, DOWN for the lower half and UP for the upper. Placement is
 * refused unless the cell above can take the upper half, and once placed the upper half is written
 * above with the same facing. Only the lower half creates a block entity and produces loot, and
 * interacting with either half reaches that lower entity. Each half checks its partner on neighbor
 * updates and replaces itself when the pair no longer matches. Shapes come from two per-direction
 * maps, one for each half.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.block.decoration.DecorationBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.KaziLuckyCatBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class KaziLuckyCatBlock extends DecorationBlock.HorizontalDirectional.Animated.Waterlogged {
    public static final IntegerProperty POSITION;
    public static final int DOWN = 0;
    public static final int UP = 1;
    /**
     * Upper-half shapes keyed by horizontal facing, built from aboveShape; the lower half uses the
     * inherited shapes map built from belowShape.
     */
    protected final EnumMap<Direction, VoxelShape> aboveShapes;

    public KaziLuckyCatBlock(final Properties properties, final VoxelShape belowShape, final VoxelShape aboveShape) {
        super(properties, belowShape);
        this.aboveShapes = VoxelShapeUtils.horizontalShapes(aboveShape);
        // Rebuild the state definition so it also contains POSITION
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.createPositionBlockStateDefinition(builder);
        // Replaces the inherited definition with one built from the builder above; this must come
        // before the next line, which reads its base state.
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        // Default is the lower half facing NORTH and not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POSITION, DOWN).m_61124_(f_54117_, Direction.NORTH).m_61124_(WATERLOGGED, false));
    }

    /**
     * Convenience constructor that fixes the block properties and takes only the two shapes.
     */
    public KaziLuckyCatBlock(final VoxelShape belowShape, final VoxelShape aboveShape) {
        this(BlockBehaviour.Properties.m_284310_()
                        .m_60918_(SoundType.f_271215_)
                        .m_60913_(1.0F, 10.0F)
                        .m_60955_(),
                belowShape, aboveShape);
    }

    static {
        POSITION = IntegerProperty.m_61631_("position", DOWN, UP);
    }

    /**
     * Protected so subclasses can extend the list; an override must still include all three
     * properties.
     */
    protected void createPositionBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be listed, because this definition replaces the parent's.
        // Leaving one out would make the constructor set a property the definition does not have.
        builder.m_61104_(f_54117_, WATERLOGGED, POSITION);
    }

    @Override
    @Nullable
    public BlockState m_5573_(final BlockPlaceContext context) {
        final BlockPos belowPos = context.m_8083_();
        final Level level = context.m_43725_();
        // Upper half goes exactly one cell above the clicked placement position.
        final BlockPos abovePos = belowPos.m_121945_(Direction.UP);
        // Placement goes ahead only if the space above is inside the world and accepts this
        // context. Returning null refuses it, so the upper half never overwrites another block.
        if (abovePos.m_123342_() < level.m_151558_() && level.m_8055_(abovePos).m_60629_(context)) {
            return super.m_5573_(context);
        }
        return null;
    }

    @Override
    public void m_6402_(final Level level, final BlockPos pos, final BlockState state, @Nullable final LivingEntity placer, final ItemStack stack) {
        // Place the upper half above the placed block
        final BlockPos abovePos = pos.m_121945_(Direction.UP);
        // The upper half copies facing from the placed state and takes waterlogging from its own
        // fluid.
        final BlockState aboveState = state.m_61124_(POSITION, UP).m_61124_(WATERLOGGED, level.m_6425_(abovePos).m_76152_() == Fluids.f_76193_);
        // Written directly, because the cell was already checked in m_5573_ before the lower half
        // was placed.
        level.m_7731_(abovePos, aboveState, 3);
    }

    @Override
    public InteractionResult m_6227_(final BlockState state, final Level level, final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult hitResult) {
        // Cases matching these checks are handled by the parent rather than opening a screen.
        if (level.m_5776_() || player.m_36341_()) {
            return super.m_6227_(state, level, pos, player, hand, hitResult);
        }
        final int position = state.m_61143_(POSITION);
        // Only the lower half owns a block entity, so an UP state reaches it through
        // pos.m_7495_().
        final BlockPos entityPos = position == DOWN ? pos : pos.m_7495_();
        if (level.m_7702_(entityPos) instanceof KaziLuckyCatBlockEntity luckyCat) {
            NetworkHooks.openScreen((ServerPlayer) player, luckyCat, entityPos);
            luckyCat.triggerAnim();
            return InteractionResult.SUCCESS;
        }
        // No matching entity there, for example when the lower cell holds something else, so the
        // interaction fails.
        return InteractionResult.FAIL;
    }

    @Override
    public BlockState m_7417_(final BlockState state, final Direction direction, final BlockState neighborState, final LevelAccessor level, final BlockPos pos, final BlockPos neighborPos) {
        final int position = state.m_61143_(POSITION);
        // Only updates from the partner's side matter: above for the lower half, below for the
        // upper half.
        if (position == DOWN && direction == Direction.UP || position == UP && direction == Direction.DOWN) {
            // The pair is broken if the neighbor is another block, faces another way, or has the
            // same POSITION. Two stacked lower halves are one example.
            if (!neighborState.m_60713_(this) || neighborState.m_61143_(f_54117_) != state.m_61143_(f_54117_) || neighborState.m_61143_(POSITION) == position) {
                // Removing one half this way triggers the same check in the other half, so
                // breaking either one clears both.
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_5707_(final Level level, final BlockPos pos, final BlockState state, final Player player) {
        // When the upper half is broken under these conditions, the lower half is cleared here
        // directly instead of through its own neighbor update.
        if (!level.f_46443_ && player.m_7500_() && state.m_61143_(POSITION) == UP) {
            final BlockPos belowPos = pos.m_121945_(Direction.DOWN);
            final BlockState belowState = level.m_8055_(belowPos);
            if (belowState.m_60713_(state.m_60734_()) && belowState.m_61143_(POSITION) == DOWN) {
                // Keeps fluid in the emptied cell: a lower half whose fluid is Fluids.f_76193_
                // becomes Blocks.f_49990_, and otherwise it becomes Blocks.f_50016_.
                final BlockState emptiedState = belowState.m_60819_().m_192917_(Fluids.f_76193_) ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
                level.m_7731_(belowPos, emptiedState, 35);
                // Reports the level event with the removed lower state's id.
                level.m_5898_(player, 2001, belowPos, Block.m_49956_(belowState));
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    @Nullable
    public BlockEntity m_142194_(final BlockPos pos, final BlockState state) {
        // Upper half gets no block entity, so each pair has exactly one, stored at the lower
        // position.
        if (state.m_61143_(POSITION) != DOWN) {
            return null;
        }
        return new KaziLuckyCatBlockEntity(pos, state);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Upper half drops nothing, so a broken pair yields a single set of drops.
        if (state.m_61143_(POSITION) != DOWN) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, params);
    }

    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        // POSITION picks the map and facing picks the entry. An UP state facing EAST gets
        // aboveShapes' EAST shape.
        return state.m_61143_(POSITION) == DOWN ? shapes.get(state.m_61143_(f_54117_)) : aboveShapes.get(state.m_61143_(f_54117_));
    }
}
