// Stand-in for Minecraft's DefaultDispenseItemBehavior: drops one item in front of the dispenser.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;

public class DefaultDispenseItemBehavior implements DispenseItemBehavior {
    @Override
    public final ItemStack m_6115_(BlockSource source, ItemStack stack) {
        return m_7498_(source, stack);
    }

    protected ItemStack m_7498_(BlockSource source, ItemStack stack) {
        Direction facing = source.m_6414_().m_61143_(DispenserBlock.f_52659_);
        BlockPos at = source.m_7961_().m_121945_(facing);
        // Spawns the item motionless at the facing block's center, with no sound or smoke, unlike
        // Minecraft.
        source.m_7727_().m_7967_(new ItemEntity(source.m_7727_(), at.m_123341_() + 0.5, at.m_123342_() + 0.5, at.m_123343_() + 0.5, stack.m_41620_(1)));
        return stack;
    }
}
