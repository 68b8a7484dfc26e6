/*
 * Lists papermaking recipes for JEI from the client world's recipe manager, with the amethyst
 * scissors as the icon. Each recipe shows in one 80 by 18 row, the block's item on the left and
 * the paper on the right.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperMakingRecipe;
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
 * Amethyst scissors used on a block: the block's item on the left, the paper it yields on the right.
 */
public class PaperMakingRecipeCategory extends BaseRecipeCategory<PaperMakingRecipe> {
	public static final RecipeType<PaperMakingRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "paper_making", PaperMakingRecipe.class);

	public PaperMakingRecipeCategory(IGuiHelper helper) {
		super(helper, TYPE, "paper_making", 80, 18, ModItems.AMETHYST_SCISSORS.get());
	}

	public static List<PaperMakingRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.PAPERMAKING_RECIPE);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, PaperMakingRecipe recipe, IFocusGroup focuses) {
		// Shows every item the ingredient accepts, cycling in one slot. The two 18-pixel slots at
		// x 1 and x 61 fill the single row.
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 1).addIngredients(recipe.getIngredient());
		builder.addSlot(RecipeIngredientRole.OUTPUT, 61, 1).addItemStack(recipe.getResult());
	}
}
