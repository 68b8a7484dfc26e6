/*
 * A block backed by a CopperBartenderBlockEntity that faces one of four horizontal directions, can
 * be waterlogged, and reacts both to players and to a signal. On the server side, if the entity is
 * not shaking, an interaction calls tryShake when player.m_36341_() is true and otherwise opens
 * the entity's screen. The neighbour handler keeps TRIGGERED in step with a signal read at pos or
 * at pos.m_7494_(), and calls tryShake only when that signal turns from false to true. Placement
 * seeds TRIGGERED from the same check. Breaking adds the entity's getDrops() to the normal drops,
 * and the ticker forwards each tick to the entity's tick(level).
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.CopperBartenderBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class CopperBartenderBlock extends HorizontalDirectionalBlock
    implements SimpleWaterloggedBlock, EntityBlock {
  public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
  /**
   * Remembers whether the signal was on at the last update, so one continuous signal causes a
   * single tryShake rather than one per neighbour update.
   */
  public static final BooleanProperty TRIGGERED = BlockStateProperties.f_61360_;

  /**
   * Built once per block instance from one box and keyed by Direction; m_5940_ picks the entry for
   * the current facing.
   */
  protected final EnumMap<Direction, VoxelShape> shapes = VoxelShapeUtils.horizontalShapes(
      Block.m_49796_(2, 0, 6, 14, 17, 16)
  );

  public CopperBartenderBlock(Properties properties) {
    super(properties);
    // Default state is NORTH, not waterlogged and not triggered; every property set here must also
    // be registered in m_7926_.
    this.m_49959_(this.f_49792_.m_61090_()
        .m_61124_(f_54117_, Direction.NORTH)
        .m_61124_(WATERLOGGED, false)
        .m_61124_(TRIGGERED, false));
  }

  /**
   * Fixed properties: sound type f_56762_, m_60913_(1.0f, 10.0f) and m_60955_().
   */
  public CopperBartenderBlock() {
    this(BlockBehaviour.Properties.m_284310_()
        .m_60918_(SoundType.f_56762_)
        .m_60913_(1.0f, 10.0f)
        .m_60955_());
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                               Player player, InteractionHand hand, BlockHitResult hitResult) {
    // The client only reports success, so it does not retry with the other hand.
    if (level.m_5776_()) {
      return InteractionResult.SUCCESS;
    }
    // Handled only when the entity here is a bartender; anything else falls to default handling.
    if (level.m_7702_(pos) instanceof CopperBartenderBlockEntity bartender) {
      if (!bartender.isShaking()) {
        if (player.m_36341_()) {
          bartender.tryShake(level);
        } else {
          // The cast relies on the m_5776_ side having already returned above.
          NetworkHooks.openScreen((ServerPlayer) player, bartender, pos);
        }
        return InteractionResult.SUCCESS;
      }
    }
    return super.m_6227_(state, level, pos, player, hand, hitResult);
  }

  @Override
  public void m_6861_(BlockState state, Level level, BlockPos pos,
                              Block neighborBlock, BlockPos neighborPos, boolean isMoving) {
    // Either position counts. For example, a signal found only at pos.m_7494_() still makes signal
    // true even when nothing is found at pos itself.
    final boolean signal = level.m_276867_(pos) || level.m_276867_(pos.m_7494_());
    final boolean triggered = state.m_61143_(TRIGGERED);
    // Only edges change the state. False to true sets TRIGGERED and shakes once, and true to false
    // clears it. A steady signal, on or off, writes nothing.
    if (signal && !triggered) {
      // The state is written before the entity lookup, so if no bartender entity is found the
      // block still becomes triggered but nothing shakes.
      level.m_7731_(pos, state.m_61124_(TRIGGERED, true), 4);
      if (level.m_7702_(pos) instanceof CopperBartenderBlockEntity bartender) {
        bartender.tryShake(level);
      }
    } else if (!signal && triggered) {
      level.m_7731_(pos, state.m_61124_(TRIGGERED, false), 4);
    }
  }

  @Override
  public List<ItemStack> m_49635_(BlockState state, LootParams.Builder lootParamsBuilder) {
    // The entity comes from the loot parameters, not from the level; if it is absent or of another
    // type, only super's drops are returned.
    final List<ItemStack> stacks = super.m_49635_(state, lootParamsBuilder);
    final BlockEntity blockEntity = lootParamsBuilder.m_287261_(LootContextParams.f_81462_);
    if (blockEntity instanceof CopperBartenderBlockEntity bartender) {
      stacks.addAll(bartender.getDrops());
    }
    return stacks;
  }

  @Nullable
  @Override
  public BlockState m_5573_(BlockPlaceContext context) {
    final Level level = context.m_43725_();
    final FluidState fluidState = level.m_6425_(context.m_8083_());
    // TRIGGERED uses the same two-position check as m_6861_, so a bartender placed where the
    // signal is already on starts triggered and does not shake until the signal drops and comes
    // back.
    return this.m_49966_()
        .m_61124_(f_54117_, context.m_8125_().m_122424_())
        .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_)
        .m_61124_(TRIGGERED, level.m_276867_(context.m_8083_()) || level.m_276867_(context.m_8083_().m_7494_()));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(f_54117_, WATERLOGGED, TRIGGERED);
  }

  @Override
  public FluidState m_5888_(BlockState state) {
    return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
  }

  @Override
  public VoxelShape m_5940_(BlockState state,
                             BlockGetter level,
                             BlockPos pos,
                             CollisionContext context) {
    return this.shapes.get(state.m_61143_(f_54117_));
  }

  @Override
  public boolean canConnectRedstone(BlockState state,
                                    BlockGetter level,
                                    BlockPos pos,
                                    @Nullable Direction direction) {
    // Accepts a connection from any direction, including a null one.
    return true;
  }

  @Nullable
  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    return new CopperBartenderBlockEntity(pos, state);
  }

  @Override
  public RenderShape m_7514_(BlockState state) {
    // ENTITYBLOCK_ANIMATED leaves drawing to a block entity renderer rather than the block model.
    return RenderShape.ENTITYBLOCK_ANIMATED;
  }

  @Nullable
  protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(
      BlockEntityType<A> serverType, BlockEntityType<E> clientType, BlockEntityTicker<? super E> ticker) {
    // Returns the ticker only when the requested type is the same object as the bartender's
    // registered type and null for any other type; the unchecked cast depends on that equality.
    return clientType == serverType ? (BlockEntityTicker<A>) ticker : null;
  }

  @Nullable
  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
      Level level,
      BlockState state,
      BlockEntityType<T> blockEntityType) {
    // The level is never consulted here, so the same ticker is returned on both sides and
    // tick(levelIn) runs wherever the level ticks the entity.
    return createTickerHelper(blockEntityType,
        ModBlocks.COPPER_BARTENDER_BE.get(),
        (levelIn, blockPos, blockState, bartender) -> bartender.tick(levelIn));
  }
}
