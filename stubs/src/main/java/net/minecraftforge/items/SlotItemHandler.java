// Stand-in for Forge's SlotItemHandler: a menu slot over an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(index);
    }

    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    public void m_6654_() {
    }

    public int m_6641_() {
        return itemHandler.getSlotLimit(index);
    }

    public int m_5866_(ItemStack stack) {
        // Smaller of slot limit and item maximum; Forge's slot instead measures this by a
        // simulated insert into the handler.
        return Math.min(m_6641_(), stack.m_41741_());
    }

    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }
}
