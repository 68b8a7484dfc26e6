/*
 * Block entity for a lucky cat block that owns an eleven-slot Forge item handler and opens a
 * KaziLuckyCatContainer menu over itself. Each slot change calls the base refresh, so the block is
 * updated with every inventory edit. The inventory is saved under "items" and restored only when
 * that key exists, and the render box is built from this position and its m_7494_ neighbour.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.inventory.container.KaziLuckyCatContainer;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class KaziLuckyCatBlockEntity extends AnimatedBlockEntity implements MenuProvider {
    private static final String ITEMS = "items";

    /**
     * Anonymous subclass so that a change to any slot reaches the enclosing entity.
     */
    protected ItemStackHandler items = new ItemStackHandler(11) {
        @Override
        protected void onContentsChanged(int slot) {
            // The handler's own change handling runs first, then refresh on the outer entity.
            super.onContentsChanged(slot);
            KaziLuckyCatBlockEntity.this.refresh();
        }
    };

    public KaziLuckyCatBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.KAZI_LUCKY_CAT_BE.get(), pPos, pBlockState);
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The render bounds are whatever AABBUtils.fromTo builds between f_58858_ and
        // f_58858_.m_7494_(), not the single block cell.
        return AABBUtils.fromTo(this.f_58858_, this.f_58858_.m_7494_());
    }

    @Override
    public Component m_5446_() {
        // The display name is the component from m_237119_.
        return Component.m_237119_();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pInventory, Player pPlayer) {
        // Each opening builds a new menu tied to this entity, with the given container id and
        // player inventory.
        return new KaziLuckyCatContainer(pContainerId, pInventory, this);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // A missing key leaves the handler as it is, so such a tag does not clear the slots.
        if (pTag.m_128441_(ITEMS)) {
            this.items.deserializeNBT(pTag.m_128469_(ITEMS));
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // Always written, so a tag saved here always carries the key the load checks for.
        pTag.m_128365_(ITEMS, this.items.serializeNBT());
    }

    public ItemStackHandler getItems() {
        // Returns the live handler, so slot changes made through it reach onContentsChanged and
        // refresh.
        return this.items;
    }
}
