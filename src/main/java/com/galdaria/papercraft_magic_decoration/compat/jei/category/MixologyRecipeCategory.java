package com.galdaria.papercraft_magic_decoration.compat.jei.category;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.MixologyRecipe;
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
 * Copper bartender: the four ingredients in a column, as in its menu, and the drink on the right.
 */
public class MixologyRecipeCategory implements IRecipeCategory<MixologyRecipe> {
	public static final RecipeType<MixologyRecipe> TYPE = RecipeType.create(PaperKiteManor.MODID, "mixology", MixologyRecipe.class);

	private final IDrawable background;
	private final IDrawable icon;

	public MixologyRecipeCategory(IGuiHelper helper) {
		this.background = helper.createBlankDrawable(80, 74);
		this.icon = helper.createDrawableItemStack(new ItemStack(ModItems.COPPER_BARTENDER.get()));
	}

	public static List<MixologyRecipe> getRecipes() {
		return Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(ModRecipes.MIXOLOGY_RECIPE);
	}

	@Override
	public RecipeType<MixologyRecipe> getRecipeType() {
		return TYPE;
	}

	@Override
	public Component getTitle() {
		return Component.m_237115_("jei.papercraft_magic_decoration.mixology");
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
	public void setRecipe(IRecipeLayoutBuilder builder, MixologyRecipe recipe, IFocusGroup focuses) {
		for (int i = 0; i < recipe.ingredients().size(); i++)
			builder.addSlot(RecipeIngredientRole.INPUT, 1, 1 + i * 18).addIngredients(recipe.ingredients().get(i));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 61, 28).addItemStack(recipe.result());
	}
}
