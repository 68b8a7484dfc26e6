/*
 * Opens a menu over a KaziLuckyCatBlockEntity's eleven-slot item handler plus the player's
 * inventory. The handler slots are added first as plain SlotItemHandler instances. Unlike the
 * copper bartender and dirt hole menus, they do not forward m_6654_ to the block entity.
 * addPlayerInv then adds 36 player slots. m_7648_ splits on those counts, and m_6875_ ties the
 * menu to the KAZI_LUCKY_CAT block at the block entity's position.
 */
package com.galdaria.papercraft_magic_decoration.inventory.container;

import com.galdaria.papercraft_magic_decoration.blockentity.KaziLuckyCatBlockEntity;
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

public class KaziLuckyCatContainer extends AbstractContainerMenu {
    public static final MenuType<KaziLuckyCatContainer> TYPE = IForgeMenuType.create(KaziLuckyCatContainer::new);

    protected final KaziLuckyCatBlockEntity blockEntity;
    protected final Level level;

    public KaziLuckyCatContainer(int containerId, Inventory playerInv, KaziLuckyCatBlockEntity blockEntity) {
        super(ModContainers.KAZI_LUCKY_CAT_CONTAINER.get(), containerId);
        this.blockEntity = blockEntity;
        this.level = playerInv.f_35978_.m_9236_();

        final ItemStackHandler items = blockEntity.getItems();
        // Handler slots 0 and 1 sit at x = 62 and 98 on the top row, leaving x = 80 empty; slots
        // 2-10 fill a 3x3 grid at x = 62, 80, 98 and y = 25, 43, 61, so slot 6 is at (80, 43).
        this.m_38897_(new SlotItemHandler(items, 0, 62, 7));
        this.m_38897_(new SlotItemHandler(items, 1, 98, 7));
        this.m_38897_(new SlotItemHandler(items, 2, 62, 25));
        this.m_38897_(new SlotItemHandler(items, 3, 80, 25));
        this.m_38897_(new SlotItemHandler(items, 4, 98, 25));
        this.m_38897_(new SlotItemHandler(items, 5, 62, 43));
        this.m_38897_(new SlotItemHandler(items, 6, 80, 43));
        this.m_38897_(new SlotItemHandler(items, 7, 98, 43));
        this.m_38897_(new SlotItemHandler(items, 8, 62, 61));
        this.m_38897_(new SlotItemHandler(items, 9, 80, 61));
        this.m_38897_(new SlotItemHandler(items, 10, 98, 61));

        // Player slots follow at menu indices 11-46: main inventory 11-37, hotbar 38-46.
        this.addPlayerInv(playerInv);
    }

    public KaziLuckyCatContainer(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Objects.requireNonNull throws when m_7702_ finds nothing at the position read by
        // m_130135_; another block entity type throws ClassCastException.
        this(containerId, playerInv, (KaziLuckyCatBlockEntity) Objects.requireNonNull(playerInv.f_35978_
                .m_9236_().m_7702_(extraData.m_130135_())));
    }

    /**
     * The slot at row, column is Inventory index column + (row + 1) * 9. For example, row = 0,
     * column = 0 gives 9 at (8, 84). The hotbar 0-8 sits at y = 142.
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
            // Indices above 10 are player slots and go into 0 to 11, the handler; handler slots go
            // into 11 to 47, the total slot count. A false from m_38903_ returns empty and leaves
            // the slot unchanged.
            if (index > 10) { // player->container
                if (!this.m_38903_(stack, 0, 11, false)) {
                    return ItemStack.f_41583_;
                }
            } else { // container->player
                if (!this.m_38903_(stack, 11, 47, true)) {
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
        // The null check runs first because the ContainerLevelAccess is built from
        // blockEntity.m_58899_().
        return blockEntity != null && m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player,
                ModBlocks.KAZI_LUCKY_CAT.get());
    }
}
