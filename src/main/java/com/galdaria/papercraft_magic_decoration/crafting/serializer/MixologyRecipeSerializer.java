/*
 * Converts mixology recipes between JSON and network bytes. The JSON side accepts any number of
 * listed ingredients. The network form carries exactly four ingredients with no count in front,
 * followed by the result stack.
 */
package com.galdaria.papercraft_magic_decoration.crafting.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.MixologyRecipe;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class MixologyRecipeSerializer implements RecipeSerializer<MixologyRecipe> {

    @Override
    public MixologyRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
        // The 4 is only a starting capacity; the list grows to however many entries the array
        // holds.
        NonNullList<Ingredient> inputs = NonNullList.m_182647_(4);
        for (JsonElement e : ingredients) {
            inputs.add(Ingredient.m_43917_(e));
        }
        // Forge parses item, count and any NBT; the flags allow NBT and reject air as a result.
        ItemStack result = CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "result"), true, true);
        return new MixologyRecipe(recipeId, inputs, result);
    }

    @Override
    public @Nullable MixologyRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
        NonNullList<Ingredient> inputs = NonNullList.m_182647_(4);
        // The count is fixed at four instead of being read from the buffer, so the writer must
        // send exactly four.
        for (int i = 0; i < 4; ++i) {
            inputs.add(Ingredient.m_43940_(buf));
        }
        ItemStack result = buf.m_130267_();
        return new MixologyRecipe(recipeId, inputs, result);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, MixologyRecipe recipe) {
        // Slots 0 to 3 are read by index, so the recipe must hold at least four ingredients, and
        // any past the fourth are not sent.
        for (int i = 0; i < 4; ++i) {
            recipe.m_7527_().get(i).m_43923_(buf);
        }
        buf.m_130055_(recipe.result());
    }
}
