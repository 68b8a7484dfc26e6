/*
 * Lists papercutting recipes for JEI from the client world's recipe manager. These are the same
 * recipe type that PaperCuttingTableBlockEntity.cut searches. Each recipe shows in one 80 by 18
 * row, input on the left and result on the right.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperCuttingRecipe;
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
 * Paper cutting table: the item put on the table on the left, the cut result on the right.
 */
public class PaperCuttingRecipeCategory extends BaseRecipeCategory<PaperCuttingRecipe> {
	public static final RecipeType<PaperCuttingRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "paper_cutting", PaperCuttingRecipe.class);

	public PaperCuttingRecipeCategory(IGuiHelper helper) {
		super(helper, TYPE, "paper_cutting", 80, 18, ModItems.PAPER_CUTTING_TABLE.get());
	}

	public static List<PaperCuttingRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.PAPERCUTTING_RECIPE);
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, PaperCuttingRecipe recipe, IFocusGroup focuses) {
		// Shows every item the ingredient accepts, cycling in one slot. The two 18-pixel slots at
		// x 1 and x 61 fill the single row.
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 1).addIngredients(recipe.getIngredient());
		builder.addSlot(RecipeIngredientRole.OUTPUT, 61, 1).addItemStack(recipe.getResult());
	}
}
