/*
 * Reads and writes paper making recipes, each made of one ingredient and one result stack, in both
 * JSON and network form. On the network, the ingredient is written before the result and read back
 * in that same order.
 */
package com.galdaria.papercraft_magic_decoration.crafting.serializer;

import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperMakingRecipe;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class PaperMakingRecipeSerializer implements RecipeSerializer<PaperMakingRecipe> {
    @Override
    public PaperMakingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // This uses Gson's own lookup instead of GsonHelper, so "ingredient" must be a JSON
        // object, while "result" goes through GsonHelper's required-object check.
        Ingredient ingredient = Ingredient.m_43917_(json.getAsJsonObject("ingredient"));
        // Forge reads item, count and optional NBT; the flags permit NBT and refuse air as the
        // output.
        ItemStack result = CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "result"), true, true);
        return new PaperMakingRecipe(recipeId, ingredient, result);
    }

    @Nullable
    @Override
    public PaperMakingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
        // The ingredient must be read before the result to match the writer's order.
        Ingredient ingredient = Ingredient.m_43940_(buf);
        ItemStack result = buf.m_130267_();
        return new PaperMakingRecipe(recipeId, ingredient, result);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, PaperMakingRecipe recipe) {
        recipe.getIngredient().m_43923_(buf);
        buf.m_130055_(recipe.getResult());
    }
}
