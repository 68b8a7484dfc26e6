/*
 * Places a fixed six-block structure from one item. Six positions come from
 * MonsterSteakBlock.getOrderedPos, using the placement position and the horizontal direction. The
 * states come from the supplier, index by index. All six positions must be replaceable or the
 * placement fails with nothing set, and each state is turned to face opposite the placement
 * direction.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.block.food.MonsterSteakBlock;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

public class TwoByThreeStructureBlockItem extends ItemNameBlockItem
{
    protected final Supplier<List<BlockState>> structure;

    public TwoByThreeStructureBlockItem(Properties properties, Supplier<List<BlockState>> structure)
    {
        // Blocks.f_50016_ is only passed to the parent, since this placement method writes the
        // blocks itself.
        super(Blocks.f_50016_, properties);
        this.structure = structure;
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context)
    {
        Level level = context.m_43725_();
        Direction direction = context.m_8125_();

        List<BlockPos> ordered = MonsterSteakBlock.getOrderedPos(context.m_8083_(), direction);

        // Checks every position up front so a blocked spot never leaves a partial structure.
        if (ordered.stream().anyMatch(pos -> !level.m_8055_(pos).m_247087_()))
        {
            return InteractionResult.FAIL;
        }

        // The supplier must return at least six states, in the same order as the positions.
        List<BlockState> states = this.structure.get();

        for (int i = 0; i < 6; ++i)
        {
            // Facing is the opposite of the placement direction: placing toward north gives every
            // part a south facing.
            level.m_46597_(ordered.get(i), states.get(i).m_263224_(HorizontalDirectionalBlock.f_54117_, direction.m_122424_()));
        }

        Player player = context.m_43723_();
        // One item is used up unless a creative player placed it; placement without a player also
        // uses one.
        if (player == null || !player.m_7500_())
        {
            context.m_43722_().m_41774_(1);
        }

        return InteractionResult.SUCCESS;
    }
}
