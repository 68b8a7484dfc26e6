/*
 * Builds the trading menu for a BlackCatLobbyBoyEntity, with slots in this order: one payment
 * slot, six read-only trade slots that each mirror one of the entity's offers, the player's 27
 * main inventory slots, then the 9 hotbar slots. A purchase happens when a trade slot is taken
 * from. The slot checks the payment count against the offer's price and its remaining trade limit.
 * On take it lowers the limit and removes the price from the payment slot. Payment left over is
 * handed back when the menu closes on the server.
 */
package com.galdaria.papercraft_magic_decoration.inventory.container;

import com.galdaria.papercraft_magic_decoration.entity.BlackCatLobbyBoyEntity;
import com.galdaria.papercraft_magic_decoration.init.ModContainers;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.extensions.IForgeMenuType;

public class LobbyBoyBackpackContainer extends AbstractContainerMenu
{
    /**
     * Created from the buffer constructor, so the client rebuilds the menu from the entity id sent
     * with the open request.
     */
    public static final MenuType<LobbyBoyBackpackContainer> TYPE = IForgeMenuType.create(LobbyBoyBackpackContainer::new);

    public final BlackCatLobbyBoyEntity entity;
    protected final Level level;
    /**
     * Seven slots owned by this menu instance; index 0 holds the payment, while the trade slots at
     * 1 to 6 report their items from the offers rather than from this container.
     */
    protected final SimpleContainer container;

    public LobbyBoyBackpackContainer(final int containerId, final Inventory playerInv, final BlackCatLobbyBoyEntity entity)
    {
        super(ModContainers.LOBBY_BOY_BACKPACK_CONTAINER.get(), containerId);
        this.entity = entity;
        this.level = playerInv.f_35978_.m_9236_();

        this.container = new SimpleContainer(7);
        // Payment slot: it accepts only stacks of Items.f_151049_, the same check quick-move
        // applies before moving anything into it.
        this.m_38897_(new Slot(container, 0, 25, 21)
        {
            @Override
            public boolean m_5857_(ItemStack stack)
            {
                return stack.m_150930_(Items.f_151049_);
            }
        });
        // Trade slot n shows offer n-1, so these six positions map to offers 0 to 5 in list order,
        // top row first.
        this.m_38897_(new TradeSlot(container, 1, entity, 62, 16));
        this.m_38897_(new TradeSlot(container, 2, entity, 98, 16));
        this.m_38897_(new TradeSlot(container, 3, entity, 134, 16));
        this.m_38897_(new TradeSlot(container, 4, entity, 62, 44));
        this.m_38897_(new TradeSlot(container, 5, entity, 98, 44));
        this.m_38897_(new TradeSlot(container, 6, entity, 134, 44));

        for (int row = 0; row < 3; ++row)
        {
            for (int column = 0; column < 9; ++column)
            {
                // Uses player inventory indices 9-35, because indices 0-8 go on the separate row
                // below. For example, row=1 and column=2 gives index 20 at (44, 102).
                this.m_38897_(new Slot(playerInv, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column)
        {
            // The hotbar row sits at y 142, below the last main row at y 120; for example, column
            // 3 lands at x 62.
            this.m_38897_(new Slot(playerInv, column, 8 + column * 18, 142));
        }
    }

    public LobbyBoyBackpackContainer(final int containerId, final Inventory playerInv, final FriendlyByteBuf extraData)
    {
        // Reads the entity id that the server wrote into the buffer and looks it up in the
        // player's level; the cast assumes that id belongs to a BlackCatLobbyBoyEntity.
        this(containerId, playerInv, (BlackCatLobbyBoyEntity) playerInv.f_35978_.m_9236_().m_6815_(extraData.m_130242_()));
    }

    @Override
    public ItemStack m_7648_(Player player, int index)
    {
        ItemStack result = ItemStack.f_41583_;

        Slot slot = this.f_38839_.get(index);

        if (slot.m_6657_())
        {
            ItemStack stack = slot.m_7993_();
            result = stack.m_41777_();

            // Slots 0-6 belong to the backpack, 7 and above to the player inventory
            if (index >= 7)
            {
                // Anything that is not the payment item is refused outright, and the payment item
                // may only go into slot 0.
                if (!stack.m_150930_(Items.f_151049_) || !this.m_38903_(stack, 0, 1, false))
                {
                    return ItemStack.f_41583_;
                }
            }
            else if (index > 0)
            {
                // A copy is merged because a trade slot's stack is the offer's own result, and
                // merging it directly would drain the offer. The price is charged through the take
                // step only after the copy was merged.
                if (slot.m_8010_(player) && this.m_38903_(stack.m_41777_(), 7, 43, true))
                {
                    slot.m_142406_(player, stack);
                }
                else
                {
                    return ItemStack.f_41583_;
                }
            }
            else
            {
                if (!this.m_38903_(stack, 7, 43, true))
                {
                    return ItemStack.f_41583_;
                }
            }

            // After a move, an emptied stack clears the slot, while a partly moved stack only
            // marks the slot changed.
            if (stack.m_41619_())
            {
                slot.m_5852_(ItemStack.f_41583_);
            }
            else
            {
                slot.m_6654_();
            }
        }

        return result;
    }

    @Override
    public boolean m_6875_(Player player)
    {
        // The menu stays valid only while the lobby boy entity is alive.
        return entity.m_6084_();
    }

    @Override
    public void m_6877_(Player player)
    {
        super.m_6877_(player);
        // On the server the payment left in slot 0 goes back to the player, dropped if it does not fit.
        if (!this.level.m_5776_())
        {
            ItemUtils.getItemToLivingEntity(player, this.container.m_7407_(0, this.container.m_8020_(0).m_41613_()));
        }
    }

    /**
     * Read-only slot whose content, pick-up check and removal all come from one of the entity's
     * offers; each removal charges the price from container slot 0.
     */
    public static class TradeSlot extends Slot
    {
        protected final BlackCatLobbyBoyEntity entity;

        public TradeSlot(Container container, int slot, BlackCatLobbyBoyEntity entity, int x, int y)
        {
            super(container, slot, x, y);
            this.entity = entity;
        }

        @Override
        public ItemStack m_7993_()
        {
            // Returns the offer's own result stack, not a copy, so callers must copy it before
            // changing it.
            return this.getOffer().result;
        }

        @Override
        public boolean m_8010_(Player pPlayer)
        {
            // Example: with a price of 3, five payment items and a trade limit of 1, taking is
            // allowed; with a limit of 0, or only two items, it is not.
            return this.f_40218_.m_8020_(0).m_41613_() >= getOffer().price && this.getOffer().tradeLimit > 0;
        }

        @Override
        public boolean m_5857_(ItemStack pStack)
        {
            return false;
        }

        @Override
        public Optional<ItemStack> m_150641_(int pCount, int pDecrement, Player pPlayer)
        {
            // The offer is never split: with a result count of 2, a request for 1 returns empty,
            // and a full request returns a copy only if the trade is affordable.
            pCount = Math.min(pCount, pDecrement);
            if (pCount >= getOffer().result.m_41613_() && m_8010_(pPlayer))
            {
                return Optional.of(getOffer().result.m_41777_());
            }
            else
            {
                return Optional.empty();
            }
        }
        @Override
        public void m_142406_(Player pPlayer, ItemStack pStack)
        {
            // Lowers the trade limit on the shared offer object, which later pick-up checks read,
            // then removes the price from the payment slot.
            BlackCatLobbyBoyEntity.Offer offer = this.getOffer();
            --offer.tradeLimit;

            this.entity.m_21530_();

            this.f_40218_.m_7407_(0, offer.price);
            this.m_6654_();
        }

        public BlackCatLobbyBoyEntity.Offer getOffer()
        {
            // Slot index 1 reads offer 0 and slot 4 reads offer 3, so the entity's offers list
            // must hold at least six entries.
            return this.entity.getOffers().get(this.getSlotIndex() - 1);
        }
    }
}
