/*
 * Opens a menu over a CopperBartenderBlockEntity's five-slot item handler plus the player's
 * inventory, and routes button 0 to a shake on the block entity. Each of the five slots forwards
 * its m_6654_ call to the block entity's m_6596_, so changes made through the menu reach the block
 * entity too. The slot order, five handler slots and then 36 player slots, fixes the bounds used
 * by m_7648_. m_6875_ reports the menu invalid while the block entity is shaking.
 */
package com.galdaria.papercraft_magic_decoration.inventory.container;

import com.galdaria.papercraft_magic_decoration.blockentity.CopperBartenderBlockEntity;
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

public class CopperBartenderContainer extends AbstractContainerMenu {
    public static final MenuType<CopperBartenderContainer> TYPE = IForgeMenuType.create(CopperBartenderContainer::new);

    protected final CopperBartenderBlockEntity blockEntity;

    protected final Level level;

    public CopperBartenderContainer(int containerId, Inventory playerInv, CopperBartenderBlockEntity blockEntity) {
        super(ModContainers.COPPER_BARTENDER_CONTAINER.get(), containerId);
        this.blockEntity = blockEntity;
        this.level = playerInv.f_35978_.m_9236_();

        final ItemStackHandler items = blockEntity.getItems();
        // Handler slots 0-3 form a column at y = 4, 22, 40, 58, with x alternating between 43 and
        // 44.
        this.m_38897_(new SlotItemHandler(items, 0, 43, 4) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 1, 44, 22) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 2, 43, 40) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        this.m_38897_(new SlotItemHandler(items, 3, 44, 58) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });
        // Slot 4 answers false to m_5857_ for every stack, unlike slots 0-3, and still forwards
        // m_6654_ like the others.
        this.m_38897_(new SlotItemHandler(items, 4, 116, 31) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });

        this.addPlayerInv(playerInv);
    }

    public CopperBartenderContainer(int containerId, Inventory playerInv, FriendlyByteBuf extraData) {
        // Reads a position with m_130135_ and looks up what sits there; Objects.requireNonNull
        // throws if nothing is found, and any other type throws ClassCastException.
        this(containerId, playerInv, (CopperBartenderBlockEntity) Objects.requireNonNull(playerInv.f_35978_
                .m_9236_().m_7702_(extraData.m_130135_())));
    }

    private void addPlayerInv(Inventory playerInv) {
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
    public boolean m_6366_(Player player, int buttonId) {
        if (buttonId == 0) {
            // shake
            if (!level.f_46443_ && blockEntity.tryShake(player.m_9236_())) {
                player.m_6915_();
                return true;
            }
        }
        return super.m_6366_(player, buttonId);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        final Slot slot = this.f_38839_.get(index);
        if (slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();
            // Indices above 4 are the player slots and go into 0 to 5, the five handler slots;
            // handler slots go into 5 to 41, the 36 player slots. Here both calls pass true. A
            // false from m_38903_ returns empty and leaves the slot alone.
            if (index > 4) { // player->container
                if (!this.m_38903_(stack, 0, 5, true)) {
                    return ItemStack.f_41583_;
                }
            } else { // container->player
                if (!this.m_38903_(stack, 5, 41, true)) {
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
        // Checks run left to right and stop at the first false: no block entity, an active shake,
        // or a failed m_38889_ test against the copper bartender block at the block entity's
        // position.
        return blockEntity != null && !blockEntity.isShaking() &&
                m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player,
                        ModBlocks.COPPER_BARTENDER.get());
    }
}
