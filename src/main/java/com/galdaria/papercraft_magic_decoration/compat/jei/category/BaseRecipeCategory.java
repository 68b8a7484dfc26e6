/*
 * Holds the four values every JEI category must report, fixed once at construction and returned
 * unchanged. A subclass passes a name, a size and a station item, and only has to implement
 * setRecipe.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * What the four categories share: their type, a translated title, a blank background and the
 * station as icon. Each subclass lays out its own slots.
 */
public abstract class BaseRecipeCategory<T> implements IRecipeCategory<T> {
	private final RecipeType<T> type;
	private final Component title;
	private final IDrawable background;
	private final IDrawable icon;

	protected BaseRecipeCategory(IGuiHelper helper, RecipeType<T> type, String name, int width, int height, ItemLike station) {
		this.type = type;
		// For example, name "distiller" gives the key "jei.", then MODID, then ".distiller".
		this.title = Component.m_237115_("jei." + PaperKiteManor.MODID + "." + name);
		// Blank, so a category shows only the slots its setRecipe adds, inside width by height
		// pixels.
		this.background = helper.createBlankDrawable(width, height);
		// The icon is one item of the station.
		this.icon = helper.createDrawableItemStack(new ItemStack(station));
	}

	@Override
	public RecipeType<T> getRecipeType() {
		return type;
	}

	@Override
	public Component getTitle() {
		return title;
	}

	@Override
	public IDrawable getBackground() {
		return background;
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}
}
