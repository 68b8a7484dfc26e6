/*
 * Holds a single item on a paper cutting table and lets a player put it down, take it back, or cut
 * it with scissors into the result of the matching papercutting recipe. All three actions share
 * content: they test it first on both sides, change it only on the server, then call refresh. An
 * empty content is the idle state. putIngredient needs it empty, while takeIngredient and cut need
 * it filled. content is saved under CONTENT, so the table keeps its item across reloads.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.item.ScissorsItem;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PaperCuttingTableBlockEntity extends AnimatedBlockEntity {
    private static final String CONTENT = "content";

    /**
     * The one item lying on the table.
     */
    private ItemStack content = ItemStack.f_41583_;

    public PaperCuttingTableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.PAPER_CUTTING_TABLE_BE.get(), pPos, pBlockState);
    }

    public ItemStack getContent() {
        return this.content;
    }

    /**
     * Lays one item of the held stack on an empty table.
     */
    public boolean putIngredient(Level level, Player player, ItemStack itemInHand) {
        if (!this.content.m_41619_()) {
            return false;
        }
        if (!level.m_5776_()) {
            // In creative the held stack stays whole and the table gets a one-item copy. Otherwise
            // one item is split off the hand; for example, a hand of 5 paper leaves 4 in hand and
            // 1 on the table.
            this.content = player.m_150110_().f_35937_ ? itemInHand.m_255036_(1) : itemInHand.m_41620_(1);
            this.refresh();
        }
        return true;
    }

    /**
     * Gives the content back to the player.
     */
    public boolean takeIngredient(Level level, Player player) {
        if (this.content.m_41619_()) {
            return false;
        }
        if (!level.m_5776_()) {
            // The whole content stack goes back. After putIngredient that is one item, but after a
            // cut it is the recipe result, whatever its count.
            ItemUtils.getItemToLivingEntity(player, this.content);
            this.content = ItemStack.f_41583_;
            this.refresh();
        }
        return true;
    }

    /**
     * With scissors in hand, turns the content into its papercutting result and wears the
     * scissors by one.
     */
    public boolean cut(Player player, ItemStack itemInHand, InteractionHand hand) {
        if (!(itemInHand.m_41720_() instanceof ScissorsItem) || this.content.m_41619_()) {
            return false;
        }
        final Level level = player.m_9236_();
        // Matches the current content in a one-slot container. With no recipe the Optional is
        // empty, so cut returns false and the scissors are not worn.
        return level.m_7465_().m_44015_(ModRecipes.PAPERCUTTING_RECIPE, new SimpleContainer(this.content), level).map(recipe -> {
            if (!level.m_5776_()) {
                // A copy, so later changes to the table's stack never reach the recipe's own
                // result stack.
                this.content = recipe.getResult().m_41777_();
                if (!player.m_7500_()) {
                    // Skipped when m_7500_ holds for the player. Otherwise the scissors lose one
                    // durability, and the callback runs with this hand if they break.
                    itemInHand.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                this.refresh();
            }
            return true;
        }).orElse(false);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        this.content = ItemStack.m_41712_(pTag.m_128469_(CONTENT));
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128365_(CONTENT, this.content.serializeNBT());
    }
}
