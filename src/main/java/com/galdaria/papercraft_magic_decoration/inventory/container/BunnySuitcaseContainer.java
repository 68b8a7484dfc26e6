/*
 * Opens a menu over a WhiteRabbitMaidEntity's item handler alongside the player's inventory. The
 * entity constructor adds the 21 suitcase slots first and then the 36 player slots, and m_7648_
 * depends on that order through fixed index bounds. TYPE builds the menu from the buffer
 * constructor, which finds the entity by an id read off the buffer and then delegates. m_6875_
 * keeps the menu valid only as long as the entity's m_6084_ check holds.
 */
package com.galdaria.papercraft_magic_decoration.inventory.container;

import com.galdaria.papercraft_magic_decoration.entity.WhiteRabbitMaidEntity;
import com.galdaria.papercraft_magic_decoration.init.ModContainers;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class BunnySuitcaseContainer extends AbstractContainerMenu {
    public static final MenuType<BunnySuitcaseContainer> TYPE = IForgeMenuType.create(BunnySuitcaseContainer::new);

    protected final WhiteRabbitMaidEntity entity;
    protected final Level level;

    public BunnySuitcaseContainer(int containerId, Inventory playerInv, WhiteRabbitMaidEntity entity) {
        super(ModContainers.BUNNY_SUITCASE_CONTAINER.get(), containerId);
        this.entity = entity;
        this.level = playerInv.f_35978_.m_9236_();

        // Three rows of seven at x = 26 + 18 * column and y = 21, 39, 57; handler index 7 starts
        // the second row at (26, 39). They become menu indices 0-20, the range m_7648_ treats as
        // the suitcase.
        ItemStackHandler items = entity.getInventory();
        this.m_38897_(new SlotItemHandler(items, 0, 26, 21));
        this.m_38897_(new SlotItemHandler(items, 1, 44, 21));
        this.m_38897_(new SlotItemHandler(items, 2, 62, 21));
        this.m_38897_(new SlotItemHandler(items, 3, 80, 21));
        this.m_38897_(new SlotItemHandler(items, 4, 98, 21));
        this.m_38897_(new SlotItemHandler(items, 5, 116, 21));
        this.m_38897_(new SlotItemHandler(items, 6, 134, 21));
        this.m_38897_(new SlotItemHandler(items, 7, 26, 39));
        this.m_38897_(new SlotItemHandler(items, 8, 44, 39));
        this.m_38897_(new SlotItemHandler(items, 9, 62, 39));
        this.m_38897_(new SlotItemHandler(items, 10, 80, 39));
        this.m_38897_(new SlotItemHandler(items, 11, 98, 39));
        this.m_38897_(new SlotItemHandler(items, 12, 116, 39));
        this.m_38897_(new SlotItemHandler(items, 13, 134, 39));
        this.m_38897_(new SlotItemHandler(items, 14, 26, 57));
        this.m_38897_(new SlotItemHandler(items, 15, 44, 57));
        this.m_38897_(new SlotItemHandler(items, 16, 62, 57));
        this.m_38897_(new SlotItemHandler(items, 17, 80, 57));
        this.m_38897_(new SlotItemHandler(items, 18, 98, 57));
        this.m_38897_(new SlotItemHandler(items, 19, 116, 57));
        this.m_38897_(new SlotItemHandler(items, 20, 134, 57));

        // Main inventory, Inventory indices 9-35. The slot at row, column is index
        // column + (row + 1) * 9. For example, row = 1, column = 2 gives 20 at (44, 102).
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInv, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }

        // Hotbar slots are added last, so Inventory indices 0-8 become menu indices 48-56; column
        // 3 is Inventory index 3 at (62, 142).
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInv, column, 8 + column * 18, 142));
        }
    }

    public BunnySuitcaseContainer(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // A found object of another type throws ClassCastException; a null result passes the cast
        // and fails at entity.getInventory() in the main constructor.
        this(containerId, playerInv, (WhiteRabbitMaidEntity) playerInv.f_35978_.m_9236_().m_6815_(extraData.m_130242_()));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        final Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Indices above 20 are player slots and go into 0 to 21, the suitcase; suitcase slots
            // go into 21 to 57, where 57 is the total slot count. If m_38903_ returns false, empty
            // is returned and the slot is not touched.
            if (index > 20) { // player->container
                if (!this.m_38903_(stack, 0, 21, false)) {
                    return ItemStack.f_41583_;
                }
            } else { // container->player
                if (!this.m_38903_(stack, 21, 57, true)) {
                    return ItemStack.f_41583_;
                }
            }
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.entity.m_6084_();
    }
}
