/*
 * A block backed by a DirtHoleBlockEntity that can open a screen and adds extra drops, and that
 * can be waterlogged. While the interacting hand holds ModItems.COFFEE_FRUIT, an interaction
 * returns PASS so the block does not claim it; otherwise the server side opens the hole entity's
 * screen. Breaking the block appends the entity's getDrops() to the normal loot. WATERLOGGED is
 * the only state property and is set at placement from the fluid there, and one fixed box serves
 * as the shape for every state.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.DirtHoleBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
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

public class DirtHoleBlock extends Block
    implements SimpleWaterloggedBlock, EntityBlock {
  public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
  /**
   * Spans 0 to 16 on x and z and 0 to 15 on y, shared by every state.
   */
  protected static final VoxelShape shape = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 15.0D, 16.0D);

  /**
   * Sets no default state of its own; WATERLOGGED gets its value at placement.
   */
  public DirtHoleBlock(Properties properties) {
    super(properties);
  }

  /**
   * Fixed properties: sound type f_56739_, m_60978_(0.5F) and m_60955_().
   */
  public DirtHoleBlock() {
    this(BlockBehaviour.Properties.m_284310_()
        .m_60918_(SoundType.f_56739_)
        .m_60978_(0.5F)
        .m_60955_());
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                               InteractionHand hand,
                               BlockHitResult hitResult) {
    // Unlike the bottle block, this reads the stack in the interacting hand, so the fruit in
    // either hand leads to PASS.
    final ItemStack itemInHand = player.m_21120_(hand);
    if (itemInHand.m_150930_(ModItems.COFFEE_FRUIT.get())) {
      // PASS leaves the interaction unclaimed, so other handlers, such as the held item's own use,
      // can act on it.
      return InteractionResult.PASS;
    }
    // Only the server side opens the screen; on the m_5776_ side, or when the entity at pos is not
    // a DirtHoleBlockEntity, control falls through to super.
    if (!level.m_5776_() && level.m_7702_(pos) instanceof DirtHoleBlockEntity hole) {
      // The cast to ServerPlayer is reached only after the m_5776_ check has failed.
      NetworkHooks.openScreen((ServerPlayer) player, hole, pos);
      return InteractionResult.SUCCESS;
    }
    return super.m_6227_(state, level, pos, player, hand, hitResult);
  }

  @Override
  public List<ItemStack> m_49635_(BlockState state, LootParams.Builder lootParamsBuilder) {
    final List<ItemStack> stacks = super.m_49635_(state, lootParamsBuilder);
    // The entity is read from the loot parameters, not the level, and when it is missing or of
    // another type only super's drops come back.
    final BlockEntity blockEntity = lootParamsBuilder.m_287261_(LootContextParams.f_81462_);
    if (blockEntity instanceof DirtHoleBlockEntity hole) {
      stacks.addAll(hole.getDrops());
    }
    return stacks;
  }

  @Nullable
  @Override
  public BlockState m_5573_(BlockPlaceContext context) {
    final FluidState fluidState = context.m_43725_().m_6425_(context.m_8083_());
    // There is no facing here, so only WATERLOGGED is set, true only when the fluid type at the
    // placement position equals Fluids.f_76193_.
    return this.m_49966_()
        .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(WATERLOGGED);
  }

  @Override
  public FluidState m_5888_(BlockState state) {
    // Must stay in line with placement: a waterlogged state reports f_76193_.m_76068_(false), and
    // any other state falls back to super.
    return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
  }

  @Nullable
  @Override
  public BlockEntity m_142194_(BlockPos pos, BlockState state) {
    // A new DirtHoleBlockEntity for each placed block; both m_6227_ and m_49635_ act only when
    // this type is found.
    return new DirtHoleBlockEntity(pos, state);
  }

  @Override
  public VoxelShape m_5940_(BlockState state,
                             BlockGetter level,
                             BlockPos pos,
                             CollisionContext context) {
    // The same shared box is returned whatever the state, position or context.
    return shape;
  }

}
