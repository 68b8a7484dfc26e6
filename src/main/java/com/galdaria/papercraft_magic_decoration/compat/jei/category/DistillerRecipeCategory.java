/*
 * Lists distiller recipes for JEI and lays each one out as a wine base slot, an ingredient grid
 * three wide and a result slot. Recipes are read from the client world's recipe manager, so
 * getRecipes needs a world to be loaded.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;

import net.minecraft.client.Minecraft;

/**
 * Copper still: the wine base on the left, the ingredients in rows of three beside it, the result
 * on the right.
 */
public class DistillerRecipeCategory extends BaseRecipeCategory<DistillerRecipe> {
	public static final RecipeType<DistillerRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "distiller", DistillerRecipe.class);

	public DistillerRecipeCategory(IGuiHelper helper) {
		super(helper, TYPE, "distiller", 120, 54, ModItems.COPPER_STILL.get());
	}

	public static List<DistillerRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.DISTILLER_RECIPE);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, DistillerRecipe recipe, IFocusGroup focuses) {
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 19).addIngredients(recipe.wineBase());
		// Slots are 18 pixels apart. Ingredient i goes to column i % 3 and row i / 3, so index 4
		// lands at x 43, y 19. The 54-pixel height fits three rows, which is nine ingredients.
		for (int i = 0; i < recipe.m_7527_().size(); i++)
			builder.addSlot(RecipeIngredientRole.INPUT, 25 + (i % 3) * 18, 1 + (i / 3) * 18).addIngredients(recipe.m_7527_().get(i));
		// The slot spans x 101 to 119, inside the 120 width, and y 19 puts it level with the wine
		// base.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 101, 19).addItemStack(recipe.result());
	}
}
