/*
 * Builds mixology recipes during data generation and emits them as JSON in the layout
 * MixologyRecipeSerializer reads. Callers fill up to four ingredient slots in order, set a result,
 * then call one of the save methods. Each save method names the recipe under mixology/ and hands a
 * finished-recipe object to the output consumer, which later asks it for its JSON, id and
 * serializer. Advancement criteria and groups are accepted but not stored, so no advancement is
 * produced.
 */
package com.galdaria.papercraft_magic_decoration.datagen.builder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.NonNullList;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MixologyBuilder implements RecipeBuilder {
    private static final String NAME = "mixology";
    /**
     * Four fixed slots, pre-filled with the empty ingredient; any slot left unfilled is still
     * written to JSON as an empty ingredient.
     */
    private final NonNullList<Ingredient> ingredients = NonNullList.m_122780_(4, Ingredient.f_43901_);
    /**
     * Index of the next slot to fill. It starts at 0 and only grows, so ingredients keep the order
     * they were added in.
     */
    private int currentIndex;
    /**
     * If no result is ever set, both the recipe id and the JSON are built from this empty stack's
     * item.
     */
    private ItemStack result = ItemStack.f_41583_;

    public static MixologyBuilder builder() {
        return new MixologyBuilder();
    }

    public MixologyBuilder addIngredient(ItemLike itemLike) {
        // A fifth call would set index 4 on the fixed four-slot list and fail, because the list
        // does not grow.
        ingredients.set(currentIndex, Ingredient.m_43929_(itemLike));
        currentIndex++;
        return this;
    }

    public MixologyBuilder addIngredient(TagKey<Item> itemLike) {
        ingredients.set(currentIndex, Ingredient.m_204132_(itemLike));
        currentIndex++;
        return this;
    }

    public MixologyBuilder setResult(ItemStack itemStack) {
        this.result = itemStack;
        return this;
    }

    public MixologyBuilder setResult(ItemLike itemLike) {
        this.result = new ItemStack(itemLike);
        return this;
    }

    @Override
    public @NotNull RecipeBuilder m_126132_(String s, @NotNull CriterionTriggerInstance criterionTriggerInstance) {
        return this;
    }

    @Override
    public @NotNull RecipeBuilder m_126145_(@Nullable String s) {
        return this;
    }

    @Override
    public @NotNull Item m_142372_() {
        // The default save path derives the recipe name from this item.
        return result.m_41720_();
    }

    @Override
    public void m_176498_(@NotNull Consumer<FinishedRecipe> output) {
        // Takes the path of the result item's id; for example, an item registered as
        // example:blue_tonic gives blue_tonic, so the recipe is named mixology/blue_tonic via
        // PaperKiteManor.resourceLocation.
        String path = RecipeBuilder.m_176493_(m_142372_()).m_135815_();
        ResourceLocation filePath = PaperKiteManor.resourceLocation(NAME + "/" + path);
        m_126140_(output, filePath);
    }

    @Override
    public void m_176500_(@NotNull Consumer<FinishedRecipe> output, @NotNull String recipeId) {
        // The caller's string is used as-is after the mixology/ prefix; for example, "spring"
        // becomes mixology/spring.
        ResourceLocation filePath = PaperKiteManor.resourceLocation(NAME + "/" + recipeId);
        m_126140_(output, filePath);
    }

    @Override
    public void m_126140_(@NotNull Consumer<FinishedRecipe> recipeOutput, @NotNull ResourceLocation id) {
        // The finished recipe keeps this builder's own ingredient list, not a copy, so every
        // ingredient must be added before saving.
        recipeOutput.accept(new MixologyBuilderFinishedRecipe(id, ingredients, result));
    }

    /**
     * Holds one saved recipe's id, ingredients and result, and writes them as an "ingredients"
     * array plus a "result" object.
     */
    public static class MixologyBuilderFinishedRecipe implements FinishedRecipe {

        private final ResourceLocation id;
        private final NonNullList<Ingredient> ingredients;
        private final ItemStack result;

        public MixologyBuilderFinishedRecipe(ResourceLocation id, NonNullList<Ingredient> ingredients, ItemStack result) {
            this.id = id;
            this.ingredients = ingredients;
            this.result = result;
        }

        @Override
        public void m_7917_(@NotNull JsonObject json) {
            JsonArray ingredients = new JsonArray();
            // All four slots are written in slot order, empty ones included, and the reader keeps
            // that array order.
            for (Ingredient ingredient : this.ingredients) {
                ingredients.add(ingredient.m_43942_());
            }
            json.add("ingredients", ingredients);
            JsonObject resultJson = new JsonObject();
            // Throws if the result item has no registry id. Only item and count are written, so
            // any NBT on the stack is not carried into the JSON.
            resultJson.addProperty("item", Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(result.m_41720_())).toString());
            resultJson.addProperty("count", result.m_41613_());
            json.add("result", resultJson);
        }

        @Override
        public @NotNull ResourceLocation m_6445_() {
            return this.id;
        }

        @Override
        public @NotNull RecipeSerializer<?> m_6637_() {
            // Names the serializer that will read this JSON back into a recipe.
            return ModRecipes.MIXOLOGY_SERIALIZER.get();
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            // Null tells the data generator there is no advancement to write, and the advancement
            // id below is null to match.
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }
}
