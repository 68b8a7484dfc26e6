/*
 * Scissors with a stack size of 1 and a durability of 250. Using them on the block
 * Blocks.f_152491_ breaks it without drops and spawns one Items.f_150999_ at the block's centre,
 * costing one durability unless the player is in creative mode. Any other block falls through to
 * the papermaking recipe handling in ScissorsItem.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class AmethystScissorsItem extends ScissorsItem
{
    public AmethystScissorsItem()
    {
        super(new Item.Properties()
                .m_41487_(1)
                .m_41503_(250));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        if (state.m_60713_(Blocks.f_152491_))
        {
            Player player = context.m_43723_();

            if (player != null && !player.m_7500_())
            {
                // The damage callback passes the hand holding the scissors to the player when the
                // item breaks.
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }

            // Drops are disabled here because the replacement item is spawned separately on the
            // next line.
            level.m_7740_(pos, false, context.m_43723_(), 3);
            ItemUtils.spawnItemEntity(level, pos.m_252807_(), new ItemStack(Items.f_150999_));

            return InteractionResult.SUCCESS;
        }

        return super.m_6225_(context);
    }

    @OnlyIn(Dist.CLIENT)
    public boolean m_5812_(ItemStack stack) {
        // Returns true for every stack; the method exists only on the client.
        return true;
    }
}
