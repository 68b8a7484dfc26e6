/*
 * Cross-checks the recipe serializers, data builders and JEI categories. d flattens a recipe into
 * a string of id, ingredient JSON, output count and item id, plus base and time for
 * DistillerRecipe, and recipes are compared by that string. viaBuffer round-trips a recipe through
 * its serializer's buffer write and read. Builder JSON is read back through RecipeManager. Every
 * path must yield the same string as the loaded or expected recipe.
 */
package com.galdaria.papercraft_magic_decoration.crafting.serializer;

import static com.galdaria.papercraft_magic_decoration.PaperKiteManor.resourceLocation;
import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.compat.jei.category.*;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.*;
import com.galdaria.papercraft_magic_decoration.datagen.builder.*;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import java.util.*;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.standin.RecipeLayout;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class RecipeSerializersTest extends ModTestBase {
    /**
     * The output is read with a null argument. Two recipes give equal strings when their id,
     * ingredient JSON, result count and item id match, and a distiller appends " base <json>
     * t<time>".
     */
    static String d(Recipe<?> r) {
        ItemStack out = r.m_8043_(null);
        String s = r.m_6423_() + " " + r.m_7527_().stream().map(i -> i.m_43942_().toString()).toList() + " -> " + out.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(out.m_41720_());
        return r instanceof DistillerRecipe x ? s + " base " + x.wineBase().m_43942_() + " t" + x.time() : s;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Recipe<?> viaBuffer(Recipe<?> r) {
        // The raw type lets one serializer call accept any recipe.
        RecipeSerializer s = r.m_7707_();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        s.m_6178_(buf, r);
        Recipe<?> back = s.m_8005_(r.m_6423_(), buf);
        // Every written byte must be read back; leftover bytes mean the write and read disagree on
        // the layout.
        assertEquals(0, buf.readableBytes());
        return back;
    }

    @Test
    void eachTypeReadsFromJsonAndBackFromTheBuffer() {
        // The loaded recipes span exactly four recipe types.
        assertEquals(4, LOADER.recipes.values().stream().map(Recipe::m_6671_).distinct().count());
        LOADER.recipes.values().forEach(r -> assertEquals(d(r), d(viaBuffer(r))));
        DistillerRecipe still = (DistillerRecipe) LOADER.recipes.get(resourceLocation("distiller_dionysus"));
        assertTrue(still.wineBase().test(new ItemStack(ModItems.GUANG_S.get())));
        // distiller_dionysus has two ingredients and a time of 200.
        assertEquals(List.of(2, 200), List.of(still.ingredients().size(), still.time()));
        // Mixology recipes always carry four ingredient slots.
        assertEquals(4, LOADER.recipes.get(resourceLocation("mixology_devil_margarita")).m_7527_().size());
    }

    @Test
    void serializerLimits() {
        String item = "{'item':'papercraft_magic_decoration:coffee_fruit'}", res = ",'result':" + item + "}";
        // Giving the single-ingredient key an array fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> new PaperCuttingRecipeSerializer().m_6729_(null, JsonParser.parseString("{'ingredient':[" + item + "]" + res).getAsJsonObject()));
        MixologyRecipe three = new MixologyRecipeSerializer().m_6729_(null, JsonParser.parseString("{'ingredients':[" + item + "," + item + "," + item + "]" + res).getAsJsonObject());
        // Three ingredients parse from JSON, but writing them to the buffer throws
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> viaBuffer(three));
    }

    @Test
    void builderJsonReadsBackToTheRecipe() {
        Item coffee = ModItems.COFFEE_FRUIT.get(), key = ModItems.KEY_UNDER_THE_LAKE.get();
        TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, resourceLocation("paper"));
        ItemStack two = new ItemStack(ModItems.DEVIL_MARGARITA.get(), 2);
        List<FinishedRecipe> out = new ArrayList<>();
        // Builders without a name take the id papercutting/ or papermaking/ plus the result item's
        // path, while mixology uses the given name under mixology/.
        MixologyBuilder.builder().addIngredient(coffee).addIngredient(tag).addIngredient(key).addIngredient(coffee).setResult(two).m_176500_(out::add, "m");
        PaperCuttingBuilder.builder().setIngredient(coffee).setResult(new ItemStack(key, 3)).m_176498_(out::add);
        PaperMakingBuilder.builder().setIngredient(tag).setResult(new ItemStack(key, 3)).m_176498_(out::add);
        MixologyBuilder partial = MixologyBuilder.builder().addIngredient(coffee).setResult(key);
        partial.m_176500_(out::add, "p");
        Ingredient c = Ingredient.m_43929_(coffee), t = Ingredient.m_204132_(tag), e = Ingredient.f_43901_;
        // Unused mixology slots hold e, so p becomes coffee followed by three empty slots.
        List<Recipe<?>> expected = List.of(
                new MixologyRecipe(resourceLocation("mixology/m"), NonNullList.m_122783_(e, c, t, Ingredient.m_43929_(key), c), two),
                new PaperCuttingRecipe(resourceLocation("papercutting/key_under_the_lake"), c, new ItemStack(key, 3)),
                new PaperMakingRecipe(resourceLocation("papermaking/key_under_the_lake"), t, new ItemStack(key, 3)),
                new MixologyRecipe(resourceLocation("mixology/p"), NonNullList.m_122783_(e, c, e, e, e), new ItemStack(key)));
        for (int i = 0; i < 4; i++) assertEquals(d(expected.get(i)), d(RecipeManager.m_44045_(out.get(i).m_6445_(), out.get(i).m_125966_())));
        // partial already holds one ingredient, so three more fill all four slots and a fifth
        // overflows.
        partial.addIngredient(key).addIngredient(key).addIngredient(key);
        assertThrows(IndexOutOfBoundsException.class, () -> partial.addIngredient(key));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void jeiShowsFourCategoriesWithTheirRecipesAndStations() {
        // Each JEI recipe type maps to the item expected as its first catalyst.
        Map<Object, Item> stations = Map.of(PaperMakingRecipeCategory.TYPE, ModItems.AMETHYST_SCISSORS.get(), MixologyRecipeCategory.TYPE, ModItems.COPPER_BARTENDER.get(),
                PaperCuttingRecipeCategory.TYPE, ModItems.PAPER_CUTTING_TABLE.get(), DistillerRecipeCategory.TYPE, ModItems.COPPER_STILL.get());
        assertEquals(stations.keySet(), new HashSet<>(LOADER.jei.categories.stream().map(IRecipeCategory::getRecipeType).toList()));
        for (IRecipeCategory c : LOADER.jei.categories) {
            List<Object> recipes = LOADER.jei.recipes.get(c.getRecipeType());
            // A category lists exactly the loaded recipes of its recipe class, in loader order.
            assertEquals(LOADER.recipes.values().stream().filter(c.getRecipeType().recipeClass()::isInstance).toList(), recipes);
            assertEquals(stations.get(c.getRecipeType()), LOADER.jei.catalysts.get(c.getRecipeType()).get(0).m_41720_());
            Recipe<?> r = (Recipe<?>) recipes.get(0);
            RecipeLayout layout = new RecipeLayout();
            c.setRecipe(layout, r, layout);
            List<Object> inputs = new ArrayList<>(r.m_7527_());
            // The expected slot order puts the distiller base first, then the ingredients, with
            // the output last. Every slot but the last is INPUT.
            if (r instanceof DistillerRecipe x) inputs.add(0, x.wineBase());
            inputs.add(r.m_8043_(null));
            assertEquals(inputs, layout.slots.stream().flatMap(s -> s.ingredients().stream()).toList());
            assertEquals(inputs.size() - 1, layout.slots.stream().filter(s -> s.role() == RecipeIngredientRole.INPUT).count());
            assertEquals(RecipeIngredientRole.OUTPUT, layout.slots.get(inputs.size() - 1).role());
        }
    }
}
