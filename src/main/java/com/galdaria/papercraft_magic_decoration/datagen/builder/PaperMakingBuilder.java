/*
 * Builds single-ingredient paper making recipes during data generation and writes them as JSON
 * that PaperMakingRecipeSerializer reads. Callers set an item or tag ingredient and a result, then
 * call a save method. That method places the recipe under papermaking/ and passes a
 * finished-recipe object to the output consumer, which later writes it out. Criteria and group
 * arguments are accepted but discarded.
 */
package com.galdaria.papercraft_magic_decoration.datagen.builder;

import com.google.gson.JsonObject;
import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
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

public class PaperMakingBuilder implements RecipeBuilder {
    private static final String NAME = "papermaking";
    /**
     * This empty ingredient is what gets written if no setter is called before saving.
     */
    private Ingredient ingredient = Ingredient.f_43901_;
    /**
     * If never set, both the generated name and the JSON result use this empty stack's item.
     */
    private ItemStack result = ItemStack.f_41583_;

    public static PaperMakingBuilder builder() {
        return new PaperMakingBuilder();
    }

    public PaperMakingBuilder setIngredient(ItemLike itemLike) {
        // A second call replaces the first ingredient, since the recipe holds just one.
        ingredient = Ingredient.m_43929_(itemLike);
        return this;
    }

    public PaperMakingBuilder setIngredient(TagKey<Item> itemLike) {
        ingredient = Ingredient.m_204132_(itemLike);
        return this;
    }

    public PaperMakingBuilder setResult(ItemStack itemStack) {
        this.result = itemStack;
        return this;
    }

    public PaperMakingBuilder setResult(ItemLike itemLike) {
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
        return result.m_41720_();
    }

    @Override
    public void m_176498_(@NotNull Consumer<FinishedRecipe> output) {
        // The recipe is named after the result item's id path; for example, example:pulp_sheet
        // yields papermaking/pulp_sheet. Recipes sharing a result need the explicit-name overload
        // to avoid the same name.
        String path = RecipeBuilder.m_176493_(m_142372_()).m_135815_();
        ResourceLocation filePath = PaperKiteManor.resourceLocation(NAME + "/" + path);
        m_126140_(output, filePath);
    }

    @Override
    public void m_176500_(@NotNull Consumer<FinishedRecipe> output, @NotNull String recipeId) {
        // The given string follows the papermaking/ prefix unchanged; for example, "from_bark"
        // gives papermaking/from_bark.
        ResourceLocation filePath = PaperKiteManor.resourceLocation(NAME + "/" + recipeId);
        m_126140_(output, filePath);
    }

    @Override
    public void m_126140_(@NotNull Consumer<FinishedRecipe> recipeOutput, @NotNull ResourceLocation id) {
        // The current ingredient and result are captured, so later setter calls leave this saved
        // recipe unchanged.
        recipeOutput.accept(new PaperMakingBuilderFinishedRecipe(id, ingredient, result));
    }

    /**
     * Carries one saved recipe and writes it in the single-ingredient layout the serializer reads.
     */
    public static class PaperMakingBuilderFinishedRecipe implements FinishedRecipe {

        private final ResourceLocation id;
        private final Ingredient ingredient;
        private final ItemStack result;

        public PaperMakingBuilderFinishedRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) {
            this.id = id;
            this.ingredient = ingredient;
            this.result = result;
        }

        @Override
        public void m_7917_(@NotNull JsonObject json) {
            // The key "ingredient" matches the serializer's lookup.
            json.add("ingredient", ingredient.m_43942_());
            JsonObject resultJson = new JsonObject();
            // Fails when the item has no registry key. Only item and count are emitted, so NBT on
            // the result is not written.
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
            // Names the serializer that will parse this recipe's JSON.
            return ModRecipes.PAPERMAKING_SERIALIZER.get();
        }

        @Nullable
        @Override
        public JsonObject m_5860_() {
            // Returning null means no advancement is generated, and the id below is null
            // accordingly.
            return null;
        }

        @Nullable
        @Override
        public ResourceLocation m_6448_() {
            return null;
        }
    }
}
