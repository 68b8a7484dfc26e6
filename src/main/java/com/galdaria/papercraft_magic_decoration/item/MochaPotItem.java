/*
 * Block item for the MOCHA_POT block that never stacks beyond one. Its tooltip shows the name of
 * the item stored under "result" in the stack's block-entity data, in gray. When no such entry
 * exists, the name of the empty stack is shown instead.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MochaPotItem extends BlockItem
{
    public MochaPotItem()
    {
        super(ModBlocks.MOCHA_POT.get(), new Item.Properties());
    }

    @Override
    public int getMaxStackSize(ItemStack stack)
    {
        // Returns 1 whatever the stack's data, so every pot stays in its own slot.
        return 1;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        CompoundTag tag = BlockItem.m_186336_(stack);

        if (tag != null && tag.m_128441_("result"))
        {
            // Rebuilds the stored result stack from its saved compound only to read its display
            // name.
            ItemStack itemStack = ItemStack.m_41712_(tag.m_128469_("result"));
            tooltip.add(itemStack.m_41786_().m_6881_().m_130940_(ChatFormatting.GRAY));
        }
        else
        {
            tooltip.add(ItemStack.f_41583_.m_41786_().m_6881_().m_130940_(ChatFormatting.GRAY));
        }
    }

}
