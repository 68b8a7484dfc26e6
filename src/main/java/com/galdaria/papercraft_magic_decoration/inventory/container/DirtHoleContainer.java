/*
 * Opens a menu over a DirtHoleBlockEntity's four-slot item handler plus the player's inventory.
 * Each handler slot forwards its m_6654_ call to the block entity's m_6596_, so changes made
 * through the menu also reach the block entity. The handler slots take menu indices 0-3 and
 * addPlayerInv follows with 36 player slots, which fixes the bounds in m_7648_. The buffer
 * constructor finds the block entity from a position read off the buffer and delegates to the main
 * one.
 */
package com.galdaria.papercraft_magic_decoration.inventory.container;

import com.galdaria.papercraft_magic_decoration.blockentity.DirtHoleBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModContainers;

import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class DirtHoleContainer extends AbstractContainerMenu {
    public static final MenuType<DirtHoleContainer> TYPE = IForgeMenuType.create(DirtHoleContainer::new);

    protected final DirtHoleBlockEntity blockEntity;
    protected final Level level;

    public DirtHoleContainer(int containerId, Inventory playerInv, DirtHoleBlockEntity blockEntity) {
        super(ModContainers.DIRT_HOLE_CONTAINER.get(), containerId);
        this.blockEntity = blockEntity;
        this.level = playerInv.f_35978_.m_9236_();

        // A 2x2 grid with x = 71 or 89 and y = 29 or 47; handler index 2 is the lower left slot at
        // (71, 47).
        final ItemStackHandler items = blockEntity.getItems();
        this.m_38897_(new SlotItemHandler(items, 0, 71, 29) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 1, 89, 29) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 2, 71, 47) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 3, 89, 47) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });

        // Added after the four handler slots, the main inventory becomes menu indices 4-30 and the
        // hotbar 31-39.
        this.addPlayerInv(playerInv);
    }

    public DirtHoleContainer(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Objects.requireNonNull throws when no block entity is found at the position read by
        // m_130135_; a block entity of another type throws ClassCastException.
        this(containerId, playerInv, (DirtHoleBlockEntity) Objects.requireNonNull(playerInv.f_35978_
                .m_9236_().m_7702_(extraData.m_130135_())));
    }

    /**
     * The slot at row, column is Inventory index column + (row + 1) * 9. For example, row = 2,
     * column = 8 gives 35 at (152, 120). The hotbar 0-8 sits at y = 142.
     */
    protected void addPlayerInv(Inventory playerInv) {
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.m_38897_(new Slot(playerInv, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(playerInv, column, 8 + column * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        final Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Indices above 3 are player slots and go into 0 to 4, the handler; handler slots go
            // into 4 to 40, where 40 is the total slot count. A false from m_38903_ returns empty
            // without touching the slot.
            if (index > 3) { // player->container
                if (!this.m_38903_(stack, 0, 4, false)) {
                    return ItemStack.f_41583_;
                }
            } else { // container->player
                if (!this.m_38903_(stack, 4, 40, true)) {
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
        // Short-circuits on a null block entity before building the ContainerLevelAccess, which
        // needs its position; the m_38889_ test is made against DIRT_HOLE.
        return blockEntity != null && m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player,
                ModBlocks.DIRT_HOLE.get());
    }
}
