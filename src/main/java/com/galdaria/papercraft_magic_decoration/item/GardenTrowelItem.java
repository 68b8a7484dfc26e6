/*
 * Shovel variant that, on any block that is a key of the inherited f_43110_ map, replaces it with
 * a DIRT_HOLE block and costs one durability unless the user is in creative mode. Any other block
 * gets the normal shovel behaviour. The hole is waterlogged when the fluid at the spot matches
 * Fluids.f_76193_.
 */
package com.galdaria.papercraft_magic_decoration.item;

import com.galdaria.papercraft_magic_decoration.block.DirtHoleBlock;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class GardenTrowelItem extends ShovelItem
{
    public GardenTrowelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties)
    {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();

        if (f_43110_.containsKey(level.m_8055_(pos).m_60734_()))
        {
            // The block is replaced before the tool is damaged, so the hole appears even if this
            // use breaks the trowel.
            this.digHole(level, pos);

            if (player != null && !player.m_7500_())
            {
                context.m_43722_().m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
            }

            return InteractionResult.SUCCESS;
        }

        return super.m_6225_(context);
    }

    protected void digHole(Level level, BlockPos pos)
    {
        // The fluid is read before the block is overwritten, because after replacement the old
        // fluid state is gone.
        FluidState fluidState = level.m_6425_(pos);
        level.m_46597_(pos, ModBlocks.DIRT_HOLE.get().m_49966_().m_61124_(DirtHoleBlock.WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_));
    }
}
