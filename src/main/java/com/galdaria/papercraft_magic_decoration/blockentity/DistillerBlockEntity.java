/*
 * Holds a wine base and up to nine ingredients and turns them into a recipe result over time. The
 * block's use handler calls putItem and takeItem, and the server ticker calls tick. tick matches
 * all ten slots against distiller recipes every time, counts up while a recipe matches and resets
 * when none does. At the recipe's time the ingredients are cleared and slot 0 gets the result;
 * progress and items are saved so distilling resumes after a reload.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

public class DistillerBlockEntity extends BaseBlockEntity {
    private static final String ITEMS = "items";
    private static final String TICK = "tick";

    /**
     * Slot 0 is the wine base, slots 1-9 the ingredients, one item each.
     */
    protected ItemStackHandler items = new ItemStackHandler(10) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            DistillerBlockEntity.this.refresh();
        }
    };

    /**
     * Ticks distilled so far; 0 while the contents match no recipe.
     */
    private int currentTick;

    public DistillerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.DISTILLER_BE.get(), pPos, pBlockState);
    }

    /**
     * Counts up while the contents match a recipe; at the recipe's time the contents become its
     * result in slot 0.
     */
    public void tick(Level level) {
        // Re-matched every tick: a change that still matches some recipe keeps the count going
        // against that recipe's time, while one that matches none resets it.
        final ItemStack[] contents = new ItemStack[this.items.getSlots()];
        for (int i = 0; i < contents.length; i++) {
            contents[i] = this.items.getStackInSlot(i);
        }
        final Optional<DistillerRecipe> recipe = level.m_7465_().m_44015_(ModRecipes.DISTILLER_RECIPE, new SimpleContainer(contents), level);
        if (recipe.isEmpty()) {
            // Refreshes only on the change to 0, not on every idle tick.
            if (this.currentTick != 0) {
                this.currentTick = 0;
                this.refresh();
            }
            return;
        }
        // Only the first tick of a run refreshes; the per-tick increments after it are not pushed.
        if (++this.currentTick == 1) {
            this.refresh();
        }
        // E.g. with a recipe time of 200, the 200th matching tick clears slots 1-9, puts the
        // result in slot 0 and returns the counter to 0.
        if (this.currentTick >= recipe.get().time()) {
            this.currentTick = 0;
            // Each setStackInSlot fires onContentsChanged, so finishing refreshes up to ten times.
            for (int i = 1; i < this.items.getSlots(); i++) {
                this.items.setStackInSlot(i, ItemStack.f_41583_);
            }
            this.items.setStackInSlot(0, recipe.get().result().m_41777_());
        }
    }

    /**
     * Puts one item of the held stack into the first empty slot, slot 0 first.
     */
    public boolean putItem(Level level, Player player, ItemStack itemInHand) {
        // Returns false only when all ten slots are full. On the client it returns true without
        // storing, and the server's change reaches the client through the sync.
        for (int i = 0; i < this.items.getSlots(); i++) {
            if (this.items.getStackInSlot(i).m_41619_()) {
                if (!level.m_5776_()) {
                    this.items.setStackInSlot(i, player.m_150110_().f_35937_ ? itemInHand.m_255036_(1) : itemInHand.m_41620_(1));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the player the last filled slot's stack.
     */
    public boolean takeItem(Level level, Player player) {
        // Searches from the highest slot down, so the wine base in slot 0 comes out only when no
        // ingredient is left.
        for (int i = this.items.getSlots() - 1; i >= 0; i--) {
            if (!this.items.getStackInSlot(i).m_41619_()) {
                if (!level.m_5776_()) {
                    ItemUtils.getItemToLivingEntity(player, this.items.getStackInSlot(i));
                    this.items.setStackInSlot(i, ItemStack.f_41583_);
                }
                return true;
            }
        }
        return false;
    }

    public ItemStackHandler getItems() {
        return this.items;
    }

    public int getCurrentTick() {
        return this.currentTick;
    }

    /**
     * Every stack held, for the block's drops.
     */
    public List<ItemStack> getDrops() {
        return ItemUtils.getStacks(this.items);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        if (pTag.m_128441_(ITEMS)) {
            this.items.deserializeNBT(pTag.m_128469_(ITEMS));
        }
        // Restores progress so a half-finished distill continues after a reload.
        this.currentTick = pTag.m_128451_(TICK);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128365_(ITEMS, this.items.serializeNBT());
        pTag.m_128405_(TICK, this.currentTick);
    }
}
