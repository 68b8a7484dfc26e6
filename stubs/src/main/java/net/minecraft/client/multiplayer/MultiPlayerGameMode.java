// Stand-in for Minecraft's MultiPlayerGameMode: a menu button click reaches the player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    public Player player;

    public void m_105208_(int containerId, int buttonId) {
        // Calls the menu directly on the client here; Minecraft sends a button-click packet to the
        // server instead.
        if (player != null && player.f_36096_ != null && player.f_36096_.f_38840_ == containerId) player.f_36096_.m_6366_(player, buttonId);
    }
}
