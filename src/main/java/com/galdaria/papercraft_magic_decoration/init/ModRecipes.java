/*
 * Creates the mod's four recipe types and registers them, together with their serializers, under
 * matching names in two DeferredRegisters. The types are built eagerly by type() while the class
 * loads, and each one is queued for registration at the same moment. Other code can therefore read
 * the RecipeType fields directly, with no RegistryObject. The serializers stay deferred and exist
 * only once their register fires.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.MixologyRecipe;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperCuttingRecipe;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.PaperMakingRecipe;
import com.galdaria.papercraft_magic_decoration.crafting.serializer.DistillerRecipeSerializer;
import com.galdaria.papercraft_magic_decoration.crafting.serializer.MixologyRecipeSerializer;
import com.galdaria.papercraft_magic_decoration.crafting.serializer.PaperCuttingRecipeSerializer;
import com.galdaria.papercraft_magic_decoration.crafting.serializer.PaperMakingRecipeSerializer;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Recipe types are plain objects, registered under the same names as their serializers.
 */
public class ModRecipes {
    /**
     * RECIPE_TYPES must stay above the type() calls. Static fields initialize in source order, and
     * type() calls register on this field.
     */
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, PaperKiteManor.MODID);
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, PaperKiteManor.MODID);

    public static final RecipeType<MixologyRecipe> MIXOLOGY_RECIPE = type("mixology");
    public static final RecipeType<PaperCuttingRecipe> PAPERCUTTING_RECIPE = type("papercutting");
    public static final RecipeType<PaperMakingRecipe> PAPERMAKING_RECIPE = type("papermaking");
    public static final RecipeType<DistillerRecipe> DISTILLER_RECIPE = type("distiller");

    /**
     * Each serializer is registered under the same name as its recipe type, so renaming one means
     * renaming its pair.
     */
    public static final RegistryObject<RecipeSerializer<MixologyRecipe>> MIXOLOGY_SERIALIZER = RECIPE_SERIALIZERS.register("mixology", MixologyRecipeSerializer::new);
    public static final RegistryObject<RecipeSerializer<PaperCuttingRecipe>> PAPERCUTTING_SERIALIZER = RECIPE_SERIALIZERS.register("papercutting", PaperCuttingRecipeSerializer::new);
    public static final RegistryObject<RecipeSerializer<PaperMakingRecipe>> PAPERMAKING_SERIALIZER = RECIPE_SERIALIZERS.register("papermaking", PaperMakingRecipeSerializer::new);
    public static final RegistryObject<RecipeSerializer<DistillerRecipe>> DISTILLER_SERIALIZER = RECIPE_SERIALIZERS.register("distiller", DistillerRecipeSerializer::new);

    private static <T extends Recipe<?>> RecipeType<T> type(String name) {
        // An anonymous RecipeType whose only addition is a toString of the form modid:name, for
        // example the mod id followed by ":mixology".
        RecipeType<T> type = new RecipeType<>() {
            @Override
            public String toString() {
                return PaperKiteManor.MODID + ":" + name;
            }
        };
        // The supplier hands back the instance already built, so the registry entry and the
        // returned field are one object. PaperKiteManorTest expects exactly four recipe types.
        RECIPE_TYPES.register(name, () -> type);
        return type;
    }
}
