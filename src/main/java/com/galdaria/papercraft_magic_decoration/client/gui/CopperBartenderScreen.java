/*
 * Draws the copper bartender menu as a 176 by 166 panel: the background texture, the slots drawn
 * by the base class, tooltips on top, and one shake button below the result slot. The button hands
 * the open menu's container id and button 0 to the client's game mode. The screen keeps no state
 * of its own, so every effect of a shake comes from the menu.
 */
package com.galdaria.papercraft_magic_decoration.client.gui;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.inventory.container.CopperBartenderContainer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Like BunnySuitcaseScreen, plus a shake button that sends button 0 to the menu (see
 * CopperBartenderContainer.m_6366_).
 */
public class CopperBartenderScreen extends AbstractContainerScreen<CopperBartenderContainer> {
	public static final ResourceLocation backgroundImage = PaperKiteManor.resourceLocation("textures/screens/copper_bartender.png");

	public CopperBartenderScreen(CopperBartenderContainer container, Inventory inventory, Component title) {
		super(container, inventory, title);
		// These must match the 176 by 166 region drawn in m_7286_, since the panel's placement is
		// computed from them.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	protected void m_7856_() {
		// The super call sets the panel's left and top, which the button position below is built
		// from, so it must run first.
		super.m_7856_();
		// Below the result slot at (116, 31).
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.papercraft_magic_decoration.copper_bartender.shake"),
				button -> Minecraft.m_91087_().f_91072_.m_105208_(this.f_97732_.f_38840_, 0))
				.m_252987_(this.f_97735_ + 104, this.f_97736_ + 52, 40, 16).m_253136_());
	}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		this.m_280273_(graphics);
		// Copies the whole texture, one to one, onto the panel's corner.
		graphics.m_280163_(backgroundImage, this.f_97735_, this.f_97736_, 0, 0, 176, 166, 176, 166);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		// Tooltips are drawn after everything else so they sit above slots and items.
		this.m_280072_(graphics, mouseX, mouseY);
	}

}
