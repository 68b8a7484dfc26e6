/*
 * Places a GUANG_S block as a full boxed pack: the placed state gets a count of 4 with BOXED set,
 * and the new block entity's first four slots are filled with default GUANG_S items before normal
 * stack data is applied.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.block.BoxedDrinkBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PackOfGuangSItem extends ItemNameBlockItem
{
    public PackOfGuangSItem()
    {
        super(ModBlocks.GUANG_S.get(), new Properties());
    }

    @Override
    protected boolean m_7429_(BlockPlaceContext context, BlockState state)
    {
        // The cast assumes the registered GUANG_S block is a BoxedDrinkBlock, whose count property
        // is then set.
        BoxedDrinkBlock guangS = (BoxedDrinkBlock) ModBlocks.GUANG_S.get();

        return super.m_7429_(context, state.m_61124_(guangS.getCountProperty(), 4)
                .m_61124_(BoxedDrinkBlock.BOXED, true));

    }

    @Override
    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state)
    {
        if (level.m_7702_(pos) instanceof DrinkBlockEntity be)
        {
            // The four items match the count of 4 written into the placed state, and refresh runs
            // after all four are set.
            for (int i = 0; i < 4; ++i)
            {
                be.getItems().set(i, ModItems.GUANG_S.get().m_7968_());
            }
            be.refresh();
        }
        return super.m_7274_(pos, level, player, stack, state);
    }
}
