/*
 * Base shears for tools that turn a block into paper. They look up a PAPERMAKING_RECIPE whose
 * input is the clicked block's item form, in a one-slot container. On a match the block is broken
 * without drops and the recipe's result is spawned at the block's centre, costing one durability
 * unless the player is in creative mode. Without a match, the shears' own behaviour is returned.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ScissorsItem extends ShearsItem
{
    public ScissorsItem(Properties properties)
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        return level.m_7465_().m_44015_(
                ModRecipes.PAPERMAKING_RECIPE,
                new SimpleContainer(new ItemStack(state.m_60734_().m_5456_())),
                level).map(recipe ->
        {
            Player player = context.m_43723_();

            if (player != null && !player.m_7500_())
            {
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }

            level.m_7740_(pos, false, context.m_43723_(), 3);
            // A copy of the result is spawned so the recipe's stored stack is never handed out or
            // changed.
            ItemUtils.spawnItemEntity(level, pos.m_252807_(), recipe.getResult().m_41777_());

            return InteractionResult.SUCCESS;
        }).orElse(super.m_6225_(context));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack)
    {
        // Uses the block animation while the item is in use.
        return UseAnim.BLOCK;
    }
}
