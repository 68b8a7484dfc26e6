/*
 * Lists mixology recipes for JEI, read from the client world's recipe manager. Each recipe shows
 * as one column of ingredient slots with the drink to its right, inside 80 by 74 pixels.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.MixologyRecipe;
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
 * Copper bartender: the four ingredients in a column, as in its menu, and the drink on the right.
 */
public class MixologyRecipeCategory extends BaseRecipeCategory<MixologyRecipe> {
	public static final RecipeType<MixologyRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "mixology", MixologyRecipe.class);

	public MixologyRecipeCategory(IGuiHelper helper) {
		super(helper, TYPE, "mixology", 80, 74, ModItems.COPPER_BARTENDER.get());
	}

	public static List<MixologyRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.MIXOLOGY_RECIPE);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, MixologyRecipe recipe, IFocusGroup focuses) {
		// One slot per ingredient, 18 pixels apart. Index 3 sits at y 55 and ends at 73, inside
		// the 74 height, so four ingredients fit.
		for (int i = 0; i < recipe.ingredients().size(); i++)
			builder.addSlot(RecipeIngredientRole.INPUT, 1, 1 + i * 18).addIngredients(recipe.ingredients().get(i));
		// y 28 sets the drink beside the middle of a four-slot column. x 61 ends at 79, inside the
		// 80 width.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 61, 28).addItemStack(recipe.result());
	}
}
