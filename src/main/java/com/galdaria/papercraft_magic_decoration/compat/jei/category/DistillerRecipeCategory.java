package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Copper still: the wine base on the left, the ingredients in rows of three beside it, the result
 * on the right.
 */
public class DistillerRecipeCategory implements IRecipeCategory<DistillerRecipe> {
	public static final RecipeType<DistillerRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "distiller", DistillerRecipe.class);

	private final IDrawable background;
	private final IDrawable icon;

	public DistillerRecipeCategory(IGuiHelper helper) {
		this.background = helper.createBlankDrawable(120, 54);
		this.icon = helper.createDrawableItemStack(new ItemStack(ModItems.COPPER_STILL.get()));
	}

	public static List<DistillerRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.DISTILLER_RECIPE);
	}

	@Override
	public RecipeType<DistillerRecipe> getRecipeType() {
		return TYPE;
	}

	@Override
	public Component getTitle() {
		return Component.m_237115_("jei.papercraft_magic_decoration.distiller");
	}

	@Override
	public IDrawable getBackground() {
		return background;
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, DistillerRecipe recipe, IFocusGroup focuses) {
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 19).addIngredients(recipe.wineBase());
		for (int i = 0; i < recipe.m_7527_().size(); i++)
			builder.addSlot(RecipeIngredientRole.INPUT, 25 + (i % 3) * 18, 1 + (i / 3) * 18).addIngredients(recipe.m_7527_().get(i));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 101, 19).addItemStack(recipe.result());
	}
}
