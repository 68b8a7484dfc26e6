package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperMakingRecipe;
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
 * Amethyst scissors used on a block: the block's item on the left, the paper it yields on the right.
 */
public class PaperMakingRecipeCategory implements IRecipeCategory<PaperMakingRecipe> {
	public static final RecipeType<PaperMakingRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "paper_making", PaperMakingRecipe.class);

	private final IDrawable background;
	private final IDrawable icon;

	public PaperMakingRecipeCategory(IGuiHelper helper) {
		this.background = helper.createBlankDrawable(80, 18);
		this.icon = helper.createDrawableItemStack(new ItemStack(ModItems.AMETHYST_SCISSORS.get()));
	}

	public static List<PaperMakingRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.PAPERMAKING_RECIPE);
	}

	@Override
	public RecipeType<PaperMakingRecipe> getRecipeType() {
		return TYPE;
	}

	@Override
	public Component getTitle() {
		return Component.m_237115_("jei.papercraft_magic_decoration.paper_making");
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
	public void setRecipe(IRecipeLayoutBuilder builder, PaperMakingRecipe recipe, IFocusGroup focuses) {
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 1).addIngredients(recipe.getIngredient());
		builder.addSlot(RecipeIngredientRole.OUTPUT, 61, 1).addItemStack(recipe.getResult());
	}
}
