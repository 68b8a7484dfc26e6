/*
 * Connects the mod's four processing recipe kinds to JEI so they can be browsed in its recipe
 * viewer. JEI calls the three register methods on this plugin: each category is built with JEI's
 * GUI helper, then filled with the list its own static getRecipes returns, then given one catalyst
 * item. The TYPE constant of each category is the key that ties these three steps together, so
 * adding a recipe kind means adding a matching line with the same TYPE to all three methods.
 */
package com.galdaria.papercraft_magic_decoration.compat.jei;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.compat.jei.category.DistillerRecipeCategory;
import com.galdaria.papercraft_magic_decoration.compat.jei.category.MixologyRecipeCategory;
import com.galdaria.papercraft_magic_decoration.compat.jei.category.PaperCuttingRecipeCategory;
import com.galdaria.papercraft_magic_decoration.compat.jei.category.PaperMakingRecipeCategory;
import com.galdaria.papercraft_magic_decoration.init.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * JEI finds this class through the annotation, so it needs no manual registration.
 */
@JeiPlugin
public class ModJeiPlugin implements IModPlugin {

	private static final ResourceLocation UID = PaperKiteManor.resourceLocation("jei");

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {

		registration.addRecipeCategories(new PaperMakingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
		registration.addRecipeCategories(new MixologyRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
		registration.addRecipeCategories(new PaperCuttingRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
		registration.addRecipeCategories(new DistillerRecipeCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {

		registration.addRecipes(PaperMakingRecipeCategory.TYPE, PaperMakingRecipeCategory.getRecipes());
		registration.addRecipes(MixologyRecipeCategory.TYPE, MixologyRecipeCategory.getRecipes());
		registration.addRecipes(PaperCuttingRecipeCategory.TYPE, PaperCuttingRecipeCategory.getRecipes());
		registration.addRecipes(DistillerRecipeCategory.TYPE, DistillerRecipeCategory.getRecipes());
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {

		// Each get() is called here, at registration time, so the item registry objects must
		// already be filled when JEI reaches this point.
		registration.addRecipeCatalyst(ModItems.AMETHYST_SCISSORS.get(), PaperMakingRecipeCategory.TYPE);
		registration.addRecipeCatalyst(ModItems.COPPER_BARTENDER.get(), MixologyRecipeCategory.TYPE);
		registration.addRecipeCatalyst(ModItems.PAPER_CUTTING_TABLE.get(), PaperCuttingRecipeCategory.TYPE);
		registration.addRecipeCatalyst(ModItems.COPPER_STILL.get(), DistillerRecipeCategory.TYPE);
	}

	/**
	 * Returns the same constant on every call, so JEI sees one stable id.
	 */
	@Override
	public ResourceLocation getPluginUid() {

		return UID;
	}
}
