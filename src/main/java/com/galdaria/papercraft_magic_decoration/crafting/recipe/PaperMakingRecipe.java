/*
 * Defines a one-input recipe on SingleItemRecipe, bound to the paper making type and serializer in
 * ModRecipes and built like the paper cutting recipe.
 */
package com.galdaria.papercraft_magic_decoration.crafting.recipe;

import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SingleItemRecipe;
import net.minecraft.world.level.Level;

public class PaperMakingRecipe extends SingleItemRecipe {

	public PaperMakingRecipe(ResourceLocation pId, Ingredient pIngredient, ItemStack pResult) {

		// The serializer is fetched when each recipe is built, so it must be registered before any
		// paper making recipe is created.
		super(ModRecipes.PAPERMAKING_RECIPE, ModRecipes.PAPERMAKING_SERIALIZER.get(), pId, "", pIngredient, pResult);
	}

	@Override
	public boolean m_5818_(Container inv, Level world) {

		// Tests only index 0 of the container; other slots are ignored.
		return f_44409_.test(inv.m_8020_(0));
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {

		// Returns a fresh list per call, from Ingredient.f_43901_ and the ingredient also exposed
		// by getIngredient.
		return NonNullList.m_122783_(Ingredient.f_43901_, f_44409_);
	}

	public Ingredient getIngredient() {

		return f_44409_;
	}

	public ItemStack getResult() {

		return f_44410_;
	}

	@Override
	public boolean m_5598_() {

		return true;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {

		return ModRecipes.PAPERMAKING_SERIALIZER.get();
	}
}
