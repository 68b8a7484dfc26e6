/*
 * Shows the lobby boy backpack menu as a plain 176 by 166 panel. It draws the background texture,
 * lets the base class draw the slots, and then draws the tooltip of the hovered item. It adds no
 * widgets and keeps no state.
 */
package com.galdaria.papercraft_magic_decoration.client.gui;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Differs from BunnySuitcaseScreen only in container type and texture.
 */
public class LobbyBoyBackpackScreen extends AbstractContainerScreen<LobbyBoyBackpackContainer> {
	public static final ResourceLocation backgroundImage = PaperKiteManor.resourceLocation("textures/screens/lobby_boy_backpack.png");

	public LobbyBoyBackpackScreen(LobbyBoyBackpackContainer container, Inventory inventory, Component title) {
		super(container, inventory, title);
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		// The screen background is drawn first, then the texture covers exactly the panel area.
		this.m_280273_(graphics);
		graphics.m_280163_(backgroundImage, this.f_97735_, this.f_97736_, 0, 0, 176, 166, 176, 166);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Tooltip last so it overlays slots and items.
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		this.m_280072_(graphics, mouseX, mouseY);
	}

}
