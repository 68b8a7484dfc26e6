/*
 * Eatable block item that is used up through durability rather than shrinking. Each use lasts the
 * configured number of ticks. It feeds the entity a copy of the stack, then returns a copy damaged
 * by one point.
 */
package com.galdaria.papercraft_magic_decoration.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class MultiEatGeoBlockItem extends ItemNameGeoBlockItem
{
    protected final int useDuration;

    public MultiEatGeoBlockItem(Block block, Properties settings, int useDuration)
    {
        super(block, settings);
        this.useDuration = useDuration;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity)
    {
        // The entity eats a copy, so the stack passed in is left unchanged by eating.
        entity.m_5584_(level, stack.m_41777_());
        ItemStack remainder = stack.m_41777_();
        // When the damage breaks the remainder, the entity's used hand is passed to the break
        // callback.
        remainder.m_41622_(1, entity, p -> p.m_21190_(entity.m_7655_()));
        return remainder;
    }

    @Override
    public int m_8105_(ItemStack stack)
    {
        return this.useDuration;
    }
}
