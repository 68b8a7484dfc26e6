/*
 * A small block that faces one of four horizontal directions, can be waterlogged, and turns into
 * an item. Taking it with an empty hand gives the player a fresh stack from the result supplier
 * and removes the block. A projectile that m_142265_ accepts also removes it and drops that stack
 * as an item entity. Facing and WATERLOGGED are the only state properties; both get defaults in
 * the constructor and are set from the context at placement. The shape for each facing is computed
 * once into the shapes map and then looked up by state.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

public class BottleDrinkBlock extends HorizontalDirectionalBlock
    implements SimpleWaterloggedBlock {
  /**
   * Shared by the placement check and m_5888_, which must agree on when the block holds fluid.
   */
  public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

  /**
   * One shape per Direction, built once from the constructor's shape; m_5940_ looks up the entry
   * for the state's facing property.
   */
  protected final EnumMap<Direction,VoxelShape> shapes;
  /**
   * Called anew on every pickup or projectile drop, so each drop gets its own stack.
   */
  protected final Supplier<ItemStack> result;

  public BottleDrinkBlock(final Properties properties, final VoxelShape shape,
                          final Supplier<ItemStack> result) {
    super(properties);
    this.shapes = VoxelShapeUtils.horizontalShapes(shape);
    this.result = result;

    // Default state is facing NORTH and not waterlogged; both properties must also be registered
    // in m_7926_, or setting them here fails.
    this.m_49959_(this.f_49792_.m_61090_()
        .m_61124_(f_54117_, Direction.NORTH)
        .m_61124_(WATERLOGGED, false));
  }

  /**
   * Convenience constructor with fixed properties, including push reaction DESTROY and sound type
   * f_56744_.
   */
  public BottleDrinkBlock(final VoxelShape shape, final Supplier<ItemStack> result) {
    this(BlockBehaviour.Properties.m_284310_()
            .m_60955_()
            .m_60966_()
            .m_278166_(PushReaction.DESTROY)
            .m_60918_(SoundType.f_56744_),
        shape,
        result);
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                               InteractionHand hand,
                               BlockHitResult hitResult) {
    // The emptiness check reads player.m_21205_() rather than the hand argument, so the hand
    // passed in does not change the outcome.
    final ItemStack itemInHand = player.m_21205_();
    if (!itemInHand.m_41619_()) {
      return super.m_6227_(state, level, pos, player, hand, hitResult);
    }
    // Order is give the item, play the sound, then remove the block; nothing here checks the side,
    // so all three run wherever this is called.
    ItemHandlerHelper.giveItemToPlayer(player, this.result.get());
    level.m_247517_(null, pos, SoundEvents.f_11986_, SoundSource.BLOCKS);
    level.m_7471_(pos, false);
    return InteractionResult.SUCCESS;
  }

  @Override
  public void m_5581_(Level level, BlockState state, BlockHitResult hit, Projectile projectile) {
    // Runs only when f_46443_ is false, and only if m_142265_ accepts the projectile at the hit
    // position.
    if (!level.f_46443_) {
      BlockPos blockpos = hit.m_82425_();
      if (projectile.m_142265_(level, blockpos)) {
        level.m_7471_(blockpos, false);
        // The id comes from m_49966_() rather than the hit state, so the effect always uses that
        // state whatever the block's facing or fluid.
        int id = Block.m_49956_(this.m_49966_());
        // 2001: block-break particles and sound
        level.m_46796_(2001, blockpos, id);
        // The item entity is placed at the coordinates of blockpos.m_252807_() and carries a fresh
        // stack from the result supplier.
        Vec3 itemVec = blockpos.m_252807_();
        ItemEntity itemEntity = new ItemEntity(level,
                itemVec.m_7096_(),
                itemVec.m_7098_(),
                itemVec.m_7094_(),
                result.get());
        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
      }
    }
  }

  @Nullable
  @Override
  public BlockState m_5573_(BlockPlaceContext context) {
    final FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
    // Facing is the context's m_8125_() direction passed through m_122424_(); WATERLOGGED is true
    // only when the fluid type at the placement position equals Fluids.f_76193_.
    return this.m_49966_()
        .m_61124_(f_54117_, context.m_8125_().m_122424_())
        .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(f_54117_, WATERLOGGED);
  }

  @Override
  public FluidState m_5888_(BlockState state) {
    // Waterlogged states report f_76193_.m_76068_(false); every other state falls back to super.
    return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
  }

  @Override
  public VoxelShape m_5940_(BlockState state,
                             BlockGetter level,
                             BlockPos pos,
                             CollisionContext context) {
    return this.shapes.get(state.m_61143_(f_54117_));
  }
}
