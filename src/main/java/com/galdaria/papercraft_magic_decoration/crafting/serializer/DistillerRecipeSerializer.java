/*
 * Converts distiller recipes between datapack JSON and the byte form sent over the network. The
 * JSON reader and the network reader both build the same five parts: id, wine base, ingredient
 * list, result stack and brewing time. The network writer and reader must keep the same field
 * order, because the buffer carries no field names or markers.
 */
package com.galdaria.papercraft_magic_decoration.crafting.serializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.crafting.CraftingHelper;

import org.jetbrains.annotations.Nullable;

public class DistillerRecipeSerializer implements RecipeSerializer<DistillerRecipe> {

    @Override
    public DistillerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
        // The wine base is its own required object, kept apart from the ingredients list.
        Ingredient wineBase = Ingredient.m_43917_(GsonHelper.m_13930_(json, "wineBase"));
        JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
        NonNullList<Ingredient> inputs = NonNullList.m_122779_();
        // Any number of ingredients is accepted, including none, and list order follows array
        // order.
        for (JsonElement e : ingredients) {
            inputs.add(Ingredient.m_43917_(e));
        }
        // Forge parses item, count and any NBT here; the two true flags allow NBT and reject air
        // as a result.
        ItemStack result = CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "result"), true, true);
        // Required integer; a missing or non-numeric time makes the load fail.
        int time = GsonHelper.m_13927_(json, "time");
        return new DistillerRecipe(recipeId, wineBase, inputs, result, time);
    }

    @Override
    public @Nullable DistillerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buf) {
        int time = buf.readInt();
        // The count comes before the entries so the reader knows how many to read; for example, a
        // count of 3 makes the loop read three ingredients after the wine base.
        int ingredientSize = buf.readInt();
        Ingredient wineBase = Ingredient.m_43940_(buf);
        // The list is pre-filled with empty ingredients up to the read size, so set(i) can replace
        // each slot in place.
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(ingredientSize, Ingredient.f_43901_);
        for (int i = 0; i < ingredientSize; i++) {
            ingredients.set(i, Ingredient.m_43940_(buf));
        }
        ItemStack result = buf.m_130267_();
        return new DistillerRecipe(recipeId, wineBase, ingredients, result, time);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, DistillerRecipe recipe) {
        // Fields are written as time, count, wine base, each ingredient, then result, which is the
        // exact order the reader above consumes them.
        buf.writeInt(recipe.time());
        buf.writeInt(recipe.m_7527_().size());
        recipe.wineBase().m_43923_(buf);
        recipe.m_7527_().forEach((i) -> i.m_43923_(buf));
        buf.m_130055_(recipe.result());
    }
}
