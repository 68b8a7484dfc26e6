/*
 * Client screen for the dirt hole container. It sets a fixed 176 by 166 size and paints a
 * backdrop, then its texture, at the screen's offset. It then layers one pass at the mouse
 * position over the parent's rendering.
 */
package com.galdaria.papercraft_magic_decoration.client.gui;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DirtHoleScreen extends AbstractContainerScreen<DirtHoleContainer> {
	/**
	 * The path is resolved through PaperKiteManor.resourceLocation, and the draw call treats the
	 * image as 176 by 166 pixels.
	 */
	public static final ResourceLocation backgroundImage = PaperKiteManor.resourceLocation("textures/screens/dirt_hole.png");

	public DirtHoleScreen(DirtHoleContainer container, Inventory inventory, Component title) {
		super(container, inventory, title);
		// These are kept equal to the texture region drawn below, so the panel and its image line
		// up.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		this.m_280273_(graphics);
		graphics.m_280163_(backgroundImage, this.f_97735_, this.f_97736_, 0, 0, 176, 166, 176, 166);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		// Follows the parent render so its output sits on top.
		this.m_280072_(graphics, mouseX, mouseY);
	}

}
