/*
 * Adds a four-value VARIANT property to a smeltable food block and lets a player cycle it by using
 * the block empty-handed while secondary use (sneaking) is active. Any other use goes to the
 * parent's handling. The constructor swaps the inherited state definition for one holding facing,
 * COOKED and VARIANT.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChunkySalmonBlock extends SmeltableBlock {
  /**
   * Values run from 0 to 3; cycling from 3 wraps back to 0.
   */
  public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant",0, 3);

  public ChunkySalmonBlock(BlockBehaviour.Properties properties, VoxelShape northShape, int cookingTime, int requiredFlips,
                          int flipCooldown, Supplier<ItemStack> ingredient, Supplier<ItemStack> result) {
    super(properties, northShape, cookingTime, requiredFlips, flipCooldown, ingredient, result);
    // Rebuild the state definition so it includes the variant property
    var builder = new StateDefinition.Builder<Block, BlockState>(this);
    this.createVariantBlockStateDefinition(builder);
    this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
    // Must come after the new definition is stored, since setting VARIANT on a state from the old
    // definition, which lacks it, fails.
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(VARIANT, 0).m_61124_(f_54117_, Direction.NORTH).m_61124_(COOKED, false));
  }

  @Override
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                   BlockHitResult hitResult) {
    if (player.m_21120_(hand).m_41619_() && player.m_36341_()) {
      // Steps VARIANT by one, e.g. 1 becomes 2 and 3 becomes 0, keeping facing and COOKED.
      level.m_46597_(pos, state.m_61122_(VARIANT));
      return InteractionResult.SUCCESS;
    }
    return super.m_6227_(state, level, pos, player, hand, hitResult);
  }

  protected void createVariantBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Property list for the rebuilt definition; a property left out here can't be set on this
    // block's states.
    builder.m_61104_(f_54117_, COOKED, VARIANT);
  }
}
