/*
 * Holds up to four item slots and a two-component offset for a drink block, and saves both into
 * the block's tag. addItem fills the lowest empty slot and removeItem empties the highest filled
 * one, so items come back out in reverse order of entry. The offset is stored as a single number
 * through Vector2iCodec.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.utils.Vector2iCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector2i;

public class DrinkBlockEntity extends BaseBlockEntity {

    /**
     * Four slots, each starting as the empty stack f_41583_.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);

    private Vector2i offset = new Vector2i();

    public DrinkBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.DRINK_BE.get(), pPos, pBlockState);
    }

    /**
     * Returns false and changes nothing when all four slots are filled.
     */
    public boolean addItem(ItemStack itemStack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                // The slot gets m_255036_(1) of the given stack, not the given stack itself.
                items.set(i, itemStack.m_255036_(1));
                return true;
            }
        }
        return false;
    }

    public ItemStack removeItem() {
        // Scans from the top slot down, so with slots 0 and 1 filled, slot 1 is emptied first.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!items.get(i).m_41619_()) {
                ItemStack itemStack = items.get(i);
                items.set(i, ItemStack.f_41583_);
                return itemStack.m_255036_(1);
            }
        }
        // Empty stack when no slot holds anything.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        ContainerHelper.m_18980_(pTag, items);
        // A tag without "offset" keeps the current value, which is the zero vector on a new
        // entity.
        if (pTag.m_128441_("offset"))
            this.offset = Vector2iCodec.decode(pTag.m_128454_("offset"));
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        ContainerHelper.m_18973_(pTag, items);
        // Always written, so a tag saved here always has the key that loading checks for.
        pTag.m_128356_("offset", Vector2iCodec.encode(offset));
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /**
     * Returns the field itself, so a caller that changes it changes what is saved next.
     */
    public Vector2i getOffset() {
        return offset;
    }
}
