/*
 * Defines a four-ingredient recipe held as an immutable record of id, ingredient list and result
 * stack, tied to the mixology serializer and recipe type in ModRecipes.
 */
package com.galdaria.papercraft_magic_decoration.crafting.recipe;

import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record MixologyRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) implements Recipe<SimpleContainer> {

	@Override
	public boolean m_5818_(SimpleContainer inv, Level world) {

		// Checks indexes 0 to 3 in order and stops at the first ingredient that rejects
		// inv.m_8020_(i); the ingredients list must hold at least four entries or get fails.
		for (int i = 0; i < 4; ++i) {
			if (!ingredients.get(i).test(inv.m_8020_(i))) {
				return false;
			}
		}

		return true;
	}

	@Override
	public ItemStack m_5874_(SimpleContainer inv, RegistryAccess pRegistryAccess) {

		// Built from the stack m_8043_ returns, so both methods work from the one result field.
		return m_8043_(pRegistryAccess).m_41777_();
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {

		return ingredients;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess pRegistryAccess) {

		return result;
	}

	@Override
	public ResourceLocation m_6423_() {

		return id;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {

		return ModRecipes.MIXOLOGY_SERIALIZER.get();
	}

	public RecipeType<?> m_6671_() {

		return ModRecipes.MIXOLOGY_RECIPE;
	}

	@Override
	public boolean m_5598_() {

		return true;
	}

	/**
	 * Answers false for any width and height; the arguments are not read.
	 */
	@Override
	public boolean m_8004_(int pWidth, int pHeight) {

		return false;
	}
}
