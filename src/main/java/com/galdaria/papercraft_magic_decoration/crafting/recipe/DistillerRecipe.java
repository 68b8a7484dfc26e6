/*
 * Holds one distiller recipe as an immutable record and answers the recipe system's queries about
 * a container. m_5818_ tests slot 0 against wineBase and the remaining slots against ingredients,
 * while the result methods hand out result. The time field is carried for callers and isn't read
 * here.
 */
package com.galdaria.papercraft_magic_decoration.crafting.recipe;

import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraftforge.common.util.RecipeMatcher;

/**
 * Distiller recipe: slot 0 holds the wine base, the other slots hold the ingredients in any order,
 * one stack per ingredient. After time ticks the contents become the result.
 */
public record DistillerRecipe(ResourceLocation id, Ingredient wineBase, NonNullList<Ingredient> ingredients, ItemStack result, int time) implements Recipe<SimpleContainer> {

	@Override
	public boolean m_5818_(SimpleContainer inv, Level world) {

		// Slot 0 is checked first and on its own, so a wrong base fails the match before the other
		// slots are read.
		if (!wineBase.test(inv.m_8020_(0))) {
			return false;
		}
		final List<ItemStack> stacks = new ArrayList<>();
		// Empty slots are skipped, so gaps between ingredients don't matter: with ingredients A
		// and B, slots holding B, empty, A give the list [B, A].
		for (int i = 1; i < inv.m_6643_(); ++i) {
			if (!inv.m_8020_(i).m_41619_()) {
				stacks.add(inv.m_8020_(i));
			}
		}
		// findMatches must pair each listed stack with a distinct ingredient, so a spare non-empty
		// stack or a missing one gives null and the recipe does not match.
		return RecipeMatcher.findMatches(stacks, ingredients) != null;
	}

	@Override
	public ItemStack m_5874_(SimpleContainer inv, RegistryAccess pRegistryAccess) {

		// Returns m_41777_() of result rather than result itself, unlike m_8043_ below.
		return result.m_41777_();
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

		return ModRecipes.DISTILLER_SERIALIZER.get();
	}

	@Override
	public RecipeType<?> m_6671_() {

		return ModRecipes.DISTILLER_RECIPE;
	}

	@Override
	public boolean m_5598_() {

		return true;
	}

	@Override
	public boolean m_8004_(int pWidth, int pHeight) {

		return false;
	}
}
