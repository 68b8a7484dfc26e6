/*
 * Reads and writes paper cutting recipes, each made of one ingredient and one result stack, in
 * both JSON and network form. The network writer sends the ingredient and then the result, the
 * same order the reader consumes them.
 */
package com.galdaria.papercraft_magic_decoration.crafting.serializer;

import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperCuttingRecipe;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class PaperCuttingRecipeSerializer implements RecipeSerializer<PaperCuttingRecipe> {
    @Override
    public PaperCuttingRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // This uses Gson's plain lookup rather than GsonHelper, so the key must hold a JSON object
        // and is not reported by name when it is absent.
        Ingredient ingredient = Ingredient.m_43917_(json.getAsJsonObject("ingredient"));
        // Forge parses item, count and any NBT; the two true flags allow NBT and reject air as a
        // result.
        ItemStack result = CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "result"), true, true);
        return new PaperCuttingRecipe(recipeId, ingredient, result);
    }

    @Nullable
    @Override
    public PaperCuttingRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
        // The ingredient is read first because the writer below sends it first; no length or tag
        // separates the two.
        Ingredient ingredient = Ingredient.m_43940_(buf);
        ItemStack result = buf.m_130267_();
        return new PaperCuttingRecipe(recipeId, ingredient, result);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, PaperCuttingRecipe recipe) {
        recipe.getIngredient().m_43923_(buf);
        buf.m_130055_(recipe.getResult());
    }
}
