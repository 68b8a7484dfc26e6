/*
 * Sets up the mod's one SimpleChannel and sends messages from the server to a single player.
 * register() must run before anything is sent, because it binds OffersSyncMessage to id 0 along
 * with its encode, decode and handle methods.
 */
package com.galdaria.papercraft_magic_decoration.network;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.network.message.OffersSyncMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Both sides accept only this exact string, so changing it makes peers that report a different
     * value unable to connect.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(PaperKiteManor.resourceLocation("main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        CHANNEL.registerMessage(0, OffersSyncMessage.class, OffersSyncMessage::encode, OffersSyncMessage::decode, OffersSyncMessage::handle);
    }

    /**
     * The player must be a server player.
     */
    public static void sendToClientPlayer(Object message, Player player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), message);
    }
}
