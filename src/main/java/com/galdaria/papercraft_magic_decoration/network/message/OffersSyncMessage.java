/*
 * Carries a BlackCatLobbyBoyEntity's offer list to the client copy of that entity. encode and
 * decode must stay in step: they write and then read the entity id, the offer count, and one
 * compound tag per offer, in that order. On receipt, handle queues write only on the client side,
 * and write looks up the entity by id in the client level and replaces its offers.
 */
package com.galdaria.papercraft_magic_decoration.network.message;

import com.galdaria.papercraft_magic_decoration.entity.BlackCatLobbyBoyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public record OffersSyncMessage(int entityId, List<BlackCatLobbyBoyEntity.Offer> offers) {
    public static void encode(OffersSyncMessage message, FriendlyByteBuf buf) {
        buf.m_130130_(message.entityId);
        buf.m_130130_(message.offers.size());
        message.offers.forEach(o -> buf.m_272073_(CompoundTag.f_128325_, o.serializeNBT()));
    }

    public static OffersSyncMessage decode(FriendlyByteBuf buf) {
        int entityId = buf.m_130242_();
        List<BlackCatLobbyBoyEntity.Offer> list = new ArrayList<>();
        // Counts down from the sent size, so a size of zero or less yields an empty list.
        for (int size = buf.m_130242_(); size > 0; --size) {
            list.add(new BlackCatLobbyBoyEntity.Offer(buf.m_271872_(CompoundTag.f_128325_)));
        }
        return new OffersSyncMessage(entityId, list);
    }

    public static void handle(OffersSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        if (context.getDirection().getReceptionSide().isClient()) {
            context.enqueueWork(() -> write(message));
        }
        // The packet is marked handled on either side, so one that arrives on the server does
        // nothing.
        context.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void write(OffersSyncMessage message) {
        Level level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        // The pattern check skips the update when no entity has this id or it is of another type.
        if (level.m_6815_(message.entityId) instanceof BlackCatLobbyBoyEntity blackCat) {
            blackCat.setOffers(message.offers());
        }
    }
}
