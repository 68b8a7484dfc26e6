/*
 * Item form of a DrinkBlock that can be both drunk and placed. Using it on an already placed block
 * of the same kind first tries to add one more drink to that block, with a place sound and one
 * item consumed. If that fails, it places normally, and the new block entity receives the placing
 * stack. Finishing a drink gives back the crafting remainder except to creative players.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.block.DrinkBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DrinkBlockItem extends BlockItem
{
    /**
     * Each call builds a fresh builder with nutrition 1 and saturation 0.1, so callers can extend
     * it without affecting one another.
     */
    public static final Supplier<FoodProperties.Builder> defaultFood = () -> new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38765_();

    public DrinkBlockItem(Block block, Properties properties)
    {
        super(block, properties);
    }

    public DrinkBlockItem(Block block, FoodProperties food)
    {
        // Sets Items.f_42590_ as the crafting remainder, which is handed back after drinking.
        this(block, new Properties()
                .m_41495_(Items.f_42590_)
                .m_41489_(food));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = context.m_43722_();

        BlockState state = level.m_8055_(pos);
        Block self = this.m_40614_();

        // Stacking onto an existing block is only tried when a player is present and not
        // crouching; crouching always falls back to normal placement.
        if (player != null && !player.m_36341_() && this.tryIncreaseCount(self, state, level, pos, stack, player))
        {
            return InteractionResult.SUCCESS;
        }

        return this.m_40576_(new BlockPlaceContext(context));
    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state)
    {
        // The placing stack is added to the new block entity before the parent applies stack data,
        // and the entity is refreshed only if the add succeeded.
        if (level.m_7702_(pos) instanceof DrinkBlockEntity be)
        {
            if (be.addItem(stack))
            {
                be.refresh();
            }
        }

        return super.m_7274_(pos, level, player, stack, state);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity)
    {
        // Non-player entities and non-creative players get the remainder; a creative player gets
        // nothing back.
        if (!(entity instanceof Player player) || !player.m_7500_())
        {
            ItemUtils.getItemToLivingEntity(entity, stack.getCraftingRemainingItem());
        }

        return super.m_5922_(stack, level, entity);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack)
    {
        return UseAnim.DRINK;
    }

    private boolean tryIncreaseCount(Block self, BlockState state, Level level, BlockPos pos, ItemStack stack, Player player)
    {
        // Succeeds only when the clicked block is this item's own block and that block accepts one
        // more drink.
        if (self instanceof DrinkBlock drink && (state.m_60713_(self) && drink.tryIncreaseCount(level, pos, state, stack)))
        {
            SoundType soundType = state.getSoundType(level, pos, player);
            SoundEvent sound = this.getPlaceSound(state, level, pos, player);
            // Volume is the midpoint between the sound type's volume and 1, and pitch is scaled by
            // 0.8; a sound type of 1.0 and 1.0 plays at volume 1.0 and pitch 0.8.
            level.m_5594_(player, pos, sound, SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);

            if (!player.m_7500_())
            {
                stack.m_41774_(1);
            }

            return true;
        }
        return false;
    }
}
