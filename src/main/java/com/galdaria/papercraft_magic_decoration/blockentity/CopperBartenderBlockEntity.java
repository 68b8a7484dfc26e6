/*
 * Mixing station with four input slots and one output slot, a menu for players and a timed shake.
 * tryShake starts a countdown when the inputs match a mixology recipe and plays the animation.
 * tick counts it down, and on the server at zero it re-checks the recipe and turns one of each
 * input into the result. Every slot or shake change calls refresh, and both items and remaining
 * shake ticks are saved.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.inventory.container.CopperBartenderContainer;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class CopperBartenderBlockEntity extends AnimatedBlockEntity implements MenuProvider {
    /**
     * NBT keys; renaming them would leave existing saved data unread.
     */
    private static final String ITEMS = "items";
    private static final String SHAKE = "shake";
    /**
     * Length of one shake in ticks.
     */
    private static final int SHAKE_TICKS = 40;

    /**
     * Slots 0-3 are the inputs, slot 4 the output.
     */
    protected ItemStackHandler items = new ItemStackHandler(5) {
        // Every slot change, whether from the menu or from the extract and insert calls in tick,
        // pushes an update through refresh.
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            CopperBartenderBlockEntity.this.refresh();
        }
    };

    /**
     * Ticks left in the running shake; 0 when idle.
     */
    private int shakeTicks;

    public CopperBartenderBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.COPPER_BARTENDER_BE.get(), pPos, pBlockState);
    }

    public boolean isShaking() {
        return this.shakeTicks > 0;
    }

    /**
     * Starts a shake when none is running and the inputs match a mixology recipe.
     */
    public boolean tryShake(Level level) {
        // Only slots 0-3 are matched here; whether the result fits into slot 4 is decided only
        // when the shake ends.
        if (this.isShaking() || level.m_7465_().m_44015_(ModRecipes.MIXOLOGY_RECIPE, this.inputs(), level).isEmpty()) {
            return false;
        }
        this.shakeTicks = SHAKE_TICKS;
        this.triggerAnim();
        this.refresh();
        return true;
    }

    /**
     * Runs the shake down; at its end the server takes one of each input and adds the result to
     * slot 4, if the inputs still match and the result fits.
     */
    public void tick(Level level) {
        // Idle blocks return at once. Otherwise the count goes down on both sides, and only the
        // server crafts when it reaches zero. E.g. after tryShake sets 40, the 40th call brings it
        // to 0 and crafts.
        if (!this.isShaking() || --this.shakeTicks > 0 || level.m_5776_()) {
            return;
        }
        level.m_7465_().m_44015_(ModRecipes.MIXOLOGY_RECIPE, this.inputs(), level).ifPresent(recipe -> {
            final ItemStack result = recipe.result().m_41777_();
            // A simulated insert comes first: if any part of the result would be left over, the
            // inputs are kept and the shake simply ends.
            if (this.items.insertItem(4, result, true).m_41619_()) {
                // One is taken from every input slot; an empty slot yields nothing.
                for (int i = 0; i < 4; i++) {
                    this.items.extractItem(i, 1, false);
                }
                this.items.insertItem(4, result, false);
            }
        });
        // Runs whether or not anything was crafted, so clients see the shake end.
        this.refresh();
    }

    /**
     * Slots 0-3 in order, for recipe matching; the output slot is left out.
     */
    private SimpleContainer inputs() {
        return new SimpleContainer(this.items.getStackInSlot(0), this.items.getStackInSlot(1),
                this.items.getStackInSlot(2), this.items.getStackInSlot(3));
    }

    public ItemStackHandler getItems() {
        return this.items;
    }

    /**
     * Every stack held, for the block's drops.
     */
    public List<ItemStack> getDrops() {
        return ItemUtils.getStacks(this.items);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237119_();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        return new CopperBartenderContainer(pContainerId, pInventory, this);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Items load only when the key exists, so a tag without it keeps the current contents.
        if (pTag.m_128441_(ITEMS)) {
            this.items.deserializeNBT(pTag.m_128469_(ITEMS));
        }
        this.shakeTicks = pTag.m_128451_(SHAKE);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // Shake progress is saved too, so a shake cut off by unloading resumes with the ticks it
        // had left.
        pTag.m_128365_(ITEMS, this.items.serializeNBT());
        pTag.m_128405_(SHAKE, this.shakeTicks);
    }
}
