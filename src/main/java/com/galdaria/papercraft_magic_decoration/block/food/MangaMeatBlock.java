/*
 * Smeltable, animated meat block that only works when it rests on a block carrying a particular
 * block tag. HAS_BASE records that: it is computed at placement and recomputed whenever the block
 * below changes. While it is false the block refuses use and gets no block entity ticker.
 * Placement also sets facing opposite to the player and marks the block cooked if the placed item
 * matches the cooked result. With a base, the outline shape is lowered by 0.4 block.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class MangaMeatBlock extends SmeltableBlock.Animated {
  /**
   * True when the block directly below has the tag tested in shouldHasBase.
   */
  public static final BooleanProperty HAS_BASE = BooleanProperty.m_61465_("has_base");

  public MangaMeatBlock(BlockBehaviour.Properties properties, VoxelShape northShape, int cookingTime, int requiredFlips,
                        int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
    super(properties, northShape, cookingTime, requiredFlips, flipCooldown, ingredient, result);
    // Rebuild the state definition so it includes the base property
    var builder = new StateDefinition.Builder<Block, BlockState>(this);
    this.createBaseBlockStateDefinition(builder);
    this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
    // The default is registered after the rebuilt definition is stored, as the old one has no
    // HAS_BASE.
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_BASE, false)
          .m_61124_(f_54117_, Direction.NORTH).m_61124_(COOKED, false));
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                   BlockHitResult hitResult) {
    // Without a base every use fails before the parent's interaction runs.
    if (!state.m_61143_(HAS_BASE)) return InteractionResult.FAIL;
    return super.m_6227_(state, level, pos, player, hand, hitResult);
  }

  @Nullable
  @Override
  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                BlockEntityType<T> blockEntityType) {
    // A null ticker means the block entity is not ticked, so nothing the parent's ticker does
    // happens until a base is present.
    if (!state.m_61143_(HAS_BASE)) return null;
    return super.m_142354_(level, state, blockEntityType);
  }

  protected void createBaseBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(f_54117_, COOKED, HAS_BASE);
  }

  @Override
  @Nullable
  public BlockState m_5573_(BlockPlaceContext context) {
    var itemStack = context.m_43722_();
    // Facing is the opposite of the player's horizontal direction, so the block faces the player;
    // COOKED is true only when the held stack is the same item as the result stack.
    return this.m_49966_().m_61124_(HAS_BASE,
          this.shouldHasBase(context.m_43725_(), context.m_8083_())).m_61124_(f_54117_,
          context.m_8125_().m_122424_()).m_61124_(COOKED, this.result.get().m_150930_(itemStack.m_41720_()));
  }

  @Override
  public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                            LevelAccessor levelAccessor, BlockPos pos, BlockPos neighborPos) {
    // Only a change on the lower side can alter HAS_BASE, so other neighbours leave the state
    // untouched.
    if (direction == Direction.DOWN) {
      state = state.m_61124_(HAS_BASE, this.shouldHasBase(levelAccessor, pos));
    }
    return state;
  }

  private boolean shouldHasBase(LevelAccessor level, BlockPos pos) {
    var belowState = level.m_8055_(pos.m_7495_());
    return belowState.m_204336_(BlockTags.f_13087_);
  }

  @Override
  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    var shape = shapes.get(state.m_61143_(f_54117_));
    if (state.m_61143_(HAS_BASE)) {
      // Shifts the facing's shape down 0.4 block, e.g. a box spanning y 0 to 0.5 then spans -0.4
      // to 0.1.
      shape = shape.m_83216_(0.0, -0.4, 0.0);
    }
    return shape;
  }
}
