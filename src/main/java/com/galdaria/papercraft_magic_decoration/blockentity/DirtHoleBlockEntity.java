/*
 * Storage block entity with four item slots exposed through DirtHoleContainer; it does no ticking
 * or processing of its own. Slot changes trigger refresh so clients stay current. Contents are
 * written under the items key on save and restored on load, and getDrops hands the held stacks to
 * the block when it breaks.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class DirtHoleBlockEntity extends BaseBlockEntity implements MenuProvider {
    private static final String ITEMS = "items";

    /**
     * The anonymous subclass only adds refresh on each change; slot limits stay the handler's own.
     */
    protected ItemStackHandler items = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            DirtHoleBlockEntity.this.refresh();
        }
    };

    public DirtHoleBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.DIRT_HOLE_BE.get(), pPos, pBlockState);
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
        return new DirtHoleContainer(pContainerId, pInventory, this);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A tag without the items key leaves the current contents as they are.
        if (pTag.m_128441_(ITEMS)) {
            this.items.deserializeNBT(pTag.m_128469_(ITEMS));
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // Written on every save, even when all slots are empty.
        pTag.m_128365_(ITEMS, this.items.serializeNBT());
    }
}
