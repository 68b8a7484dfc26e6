package com.galdaria.papercraft_magic_decoration.block.dispenser;

import com.galdaria.papercraft_magic_decoration.block.SporesCollectionPlateBlock;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.core.dispenser.OptionalDispenseItemBehavior;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class SporesCollectionPlateBlockDispenseBehavior extends OptionalDispenseItemBehavior {
  /**
   * Behaviour the dispenser had before this one; it gets the stack whenever no plate is emptied.
   */
  private final DispenseItemBehavior original;

  public SporesCollectionPlateBlockDispenseBehavior(DispenseItemBehavior original) {
    this.original = original;
  }

  @Override
  protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
    // Start unsuccessful; only the plate branch sets the flag back to true.
    m_123573_(false);
    if (stack.m_150930_(Items.f_42590_)) {
      var level = source.m_7727_();
      var facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
      // The plate is expected two blocks in front of the dispenser
      var pos = source.m_7961_().m_5484_(facing, 2);
      var plateState = level.m_8055_(pos);
      if (plateState.m_60734_() instanceof SporesCollectionPlateBlock && plateState.m_61143_(
            SporesCollectionPlateBlock.FILLED)) {
        // Consumes one item from the dispensed stack; the same stack is returned with its reduced
        // count.
        stack.m_41774_(1);
        ItemUtils.spawnItemEntity(level, pos.m_252807_(), ModItems.VITALITY_SPORES.get()
              .m_7968_(), Vec3.f_82478_);
        level.m_46597_(pos,
              plateState.m_61124_(SporesCollectionPlateBlock.FILLED, false));
        m_123573_(true);
        return stack;
      }
    }
    return this.original.m_6115_(source, stack);
  }
}
