/*
 * Registers every item of the mod in one DeferredRegister. Most entries go through two helpers:
 * blockItem wraps a ModBlocks block in a plain BlockItem, and drink wraps a drink block in a
 * DrinkBlockItem whose food may carry one ModEffects effect. Every block and effect lookup happens
 * inside a supplier, so ModBlocks and ModEffects entries are read only when this register fires.
 * Where two items place the same block, registration order decides which one the block reports as
 * its item, and the drink and food groups below are ordered for that reason.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.block.decoration.TwoByThreeVerticalBlock;
import com.galdaria.papercraft_magic_decoration.item.AmethystScissorsItem;
import com.galdaria.papercraft_magic_decoration.item.DrinkBlockItem;
import com.galdaria.papercraft_magic_decoration.item.GardenTrowelItem;
import com.galdaria.papercraft_magic_decoration.item.ItemNameGeoBlockItem;
import com.galdaria.papercraft_magic_decoration.item.MochaPotItem;
import com.galdaria.papercraft_magic_decoration.item.MultiEatGeoBlockItem;
import com.galdaria.papercraft_magic_decoration.item.PackOfGuangSItem;
import com.galdaria.papercraft_magic_decoration.item.ScissorsItem;
import com.galdaria.papercraft_magic_decoration.item.TwoByThreeStructureBlockItem;

import java.util.function.Supplier;
import java.util.stream.IntStream;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class ModItems {
    /**
     * ITEMS is declared before every entry because static fields initialize in source order. An
     * entry placed above it would either fail to compile or, through blockItem, call register on
     * null.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, PaperKiteManor.MODID);

    // Tools
    public static final RegistryObject<Item> SCISSORS = ITEMS.register("scissors", () -> new ScissorsItem(new Item.Properties().m_41487_(1).m_41503_(238)) {});
    /**
     * No Properties are passed from here, so AmethystScissorsItem builds whatever it needs in its
     * own no-argument constructor.
     */
    public static final RegistryObject<Item> AMETHYST_SCISSORS = ITEMS.register("amethyst_scissors", AmethystScissorsItem::new);
    public static final RegistryObject<Item> GARDEN_TROWEL = ITEMS.register("garden_trowel", () -> new GardenTrowelItem(Tiers.f_43308_, 1.5F, -3.0F, new Item.Properties()));

    // Stations and garden
    public static final RegistryObject<Item> COPPER_BARTENDER = blockItem("copper_bartender", ModBlocks.COPPER_BARTENDER);
    public static final RegistryObject<Item> COPPER_STILL = blockItem("copper_still", ModBlocks.COPPER_STILL);
    public static final RegistryObject<Item> MOCHA_POT = ITEMS.register("mocha_pot", MochaPotItem::new);
    public static final RegistryObject<Item> PAPER_CUTTING_TABLE = blockItem("paper_cutting_table", ModBlocks.PAPER_CUTTING_TABLE);
    public static final RegistryObject<Item> DIRT_HOLE = blockItem("dirt_hole", ModBlocks.DIRT_HOLE);
    public static final RegistryObject<Item> KAZI_LUCKY_CAT = blockItem("kazi_lucky_cat", ModBlocks.KAZI_LUCKY_CAT);
    public static final RegistryObject<Item> SPORES_COLLECTION_PLATE = blockItem("spores_collection_plate", ModBlocks.SPORES_COLLECTION_PLATE);
    public static final RegistryObject<Item> CANOPY_TREE_FOLIAGE = blockItem("canopy_tree_foliage", ModBlocks.CANOPY_TREE_FOLIAGE);
    public static final RegistryObject<Item> CANOPY_TREE_SAPLING = blockItem("canopy_tree_sapling", ModBlocks.CANOPY_TREE_SAPLING);
    public static final RegistryObject<Item> UMBRELLA_CASHEW = blockItem("umbrella_cashew", ModBlocks.UMBRELLA_CASHEW);

    // Plain items
    public static final RegistryObject<Item> COFFEE_FRUIT = ITEMS.register("coffee_fruit", () -> new Item(new Item.Properties().m_41489_(food(1))));
    public static final RegistryObject<Item> GLOW_CASHEWS = ITEMS.register("glow_cashews", () -> new Item(new Item.Properties().m_41489_(food(2))));
    /**
     * These three get only default properties, so they are neither edible nor placeable.
     */
    public static final RegistryObject<Item> VITALITY_SPORES = ITEMS.register("vitality_spores", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GIFT_FROM_KAZI_MANOR = ITEMS.register("gift_from_kazi_manor", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> KEY_UNDER_THE_LAKE = ITEMS.register("key_under_the_lake", () -> new Item(new Item.Properties()));

    // Drinks; the pack comes before the single drink so the drink stays the block's item
    public static final RegistryObject<Item> PACK_OF_GUANG_S = ITEMS.register("pack_of_guang_s", PackOfGuangSItem::new);
    /**
     * A null effect leaves only DrinkBlockItem's default food, so GUANG_S, DIPLOMATICO_COFFEE and
     * BLOODY_MARY give no effect.
     */
    public static final RegistryObject<Item> GUANG_S = drink("guang_s", ModBlocks.GUANG_S, null);
    public static final RegistryObject<Item> DIPLOMATICO_COFFEE = drink("diplomatico_coffee", ModBlocks.DIPLOMATICO_COFFEE, null);
    /**
     * The RegistryObject itself is passed rather than its value, so the effect is resolved only
     * when the food's effect supplier runs.
     */
    public static final RegistryObject<Item> DEVIL_MARGARITA = drink("devil_margarita", ModBlocks.DEVIL_MARGARITA, ModEffects.BLOOD_THIRSTY_DEVIL);
    public static final RegistryObject<Item> KALEIDOSCOPE_WHISKEY_SOUR = drink("kaleidoscope_whiskey_sour", ModBlocks.KALEIDOSCOPE_WHISKEY_SOUR, ModEffects.SKY_TRACTION);
    public static final RegistryObject<Item> DIONYSUS = drink("dionysus", ModBlocks.DIONYSUS, ModEffects.WINES_AROMA);
    public static final RegistryObject<Item> BLOODY_MARY = drink("bloody_mary", ModBlocks.BLOODY_MARY, null);
    public static final RegistryObject<Item> NOCTURNAL_CAT_COFFEE = drink("nocturnal_cat_coffee", ModBlocks.NOCTURNAL_CAT_COFFEE, ModEffects.CAT_EYE);

    // Food; each cooked item places its block already cooked and comes first so the raw item stays the block's item
    public static final RegistryObject<Item> COOKED_SMELTABLE_FOOD = ITEMS.register("cooked_smeltable_food", () -> new ItemNameBlockItem(ModBlocks.SMELTABLE_FOOD.get(), new Item.Properties().m_41489_(food(6))));
    /**
     * Nutrition is 6 for the single foods and the salmon, and 8 for the two-by-one foods and the
     * manga meat.
     */
    public static final RegistryObject<Item> COOKED_ANIMATED_SMELTABLE_FOOD = ITEMS.register("cooked_animated_smeltable_food", () -> new ItemNameGeoBlockItem(ModBlocks.ANIMATED_SMELTABLE_FOOD.get(), new Item.Properties().m_41489_(food(6))));
    public static final RegistryObject<Item> COOKED_TWO_BY_ONE_SMELTABLE_FOOD = ITEMS.register("cooked_two_by_one_smeltable_food", () -> new ItemNameBlockItem(ModBlocks.TWO_BY_ONE_SMELTABLE_FOOD.get(), new Item.Properties().m_41489_(food(8))));
    public static final RegistryObject<Item> COOKED_ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD = ITEMS.register("cooked_animated_two_by_one_smeltable_food", () -> new ItemNameGeoBlockItem(ModBlocks.ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD.get(), new Item.Properties().m_41489_(food(8))));
    public static final RegistryObject<Item> COOKED_CHUNKY_SALMON = ITEMS.register("cooked_chunky_salmon", () -> new ItemNameBlockItem(ModBlocks.CHUNKY_SALMON.get(), new Item.Properties().m_41489_(food(6))));
    /**
     * Only the manga meat uses MultiEatGeoBlockItem. It adds a second Properties call with 4 and
     * passes 32 to the constructor, and both numbers are read by that class.
     */
    public static final RegistryObject<Item> COOKED_MANGA_MEAT = ITEMS.register("cooked_manga_meat", () -> new MultiEatGeoBlockItem(ModBlocks.MANGA_MEAT.get(), new Item.Properties().m_41489_(food(8)).m_41503_(4), 32));
    /**
     * The raw items come after their cooked counterparts and get default properties, so only the
     * cooked forms are edible.
     */
    public static final RegistryObject<Item> SMELTABLE_FOOD = blockItem("smeltable_food", ModBlocks.SMELTABLE_FOOD);
    public static final RegistryObject<Item> ANIMATED_SMELTABLE_FOOD = blockItem("animated_smeltable_food", ModBlocks.ANIMATED_SMELTABLE_FOOD);
    public static final RegistryObject<Item> TWO_BY_ONE_SMELTABLE_FOOD = blockItem("two_by_one_smeltable_food", ModBlocks.TWO_BY_ONE_SMELTABLE_FOOD);
    public static final RegistryObject<Item> ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD = blockItem("animated_two_by_one_smeltable_food", ModBlocks.ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD);
    public static final RegistryObject<Item> CHUNKY_SALMON = blockItem("chunky_salmon", ModBlocks.CHUNKY_SALMON);
    public static final RegistryObject<Item> MANGA_MEAT = blockItem("manga_meat", ModBlocks.MANGA_MEAT);
    /**
     * The monster steak has no blockItem entry, which is why its block reports no item of its own.
     * This item is handed a supplier of six MONSTER_STEAK block states, one for each PART value
     * from 0 through 5. Because it is a supplier, the block is read only when the item asks for
     * the list.
     */
    public static final RegistryObject<Item> MONSTER_STEAK = ITEMS.register("monster_steak", () -> new TwoByThreeStructureBlockItem(new Item.Properties(),
            () -> IntStream.range(0, 6).mapToObj(i -> ModBlocks.MONSTER_STEAK.get().m_49966_().m_61124_(TwoByThreeVerticalBlock.PART, i)).toList()));

    // Decorations
    public static final RegistryObject<Item> WATERLOGGED_DECORATION = blockItem("waterlogged_decoration", ModBlocks.WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> DIRECTIONAL_DECORATION = blockItem("directional_decoration", ModBlocks.DIRECTIONAL_DECORATION);
    public static final RegistryObject<Item> DIRECTIONAL_WATERLOGGED_DECORATION = blockItem("directional_waterlogged_decoration", ModBlocks.DIRECTIONAL_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> VARIANT_DECORATION = blockItem("variant_decoration", ModBlocks.VARIANT_DECORATION);
    public static final RegistryObject<Item> VARIANT_WATERLOGGED_DECORATION = blockItem("variant_waterlogged_decoration", ModBlocks.VARIANT_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> ANIMATED_DECORATION = blockItem("animated_decoration", ModBlocks.ANIMATED_DECORATION);
    public static final RegistryObject<Item> ANIMATED_WATERLOGGED_DECORATION = blockItem("animated_waterlogged_decoration", ModBlocks.ANIMATED_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> ONE_BY_TWO_DECORATION = blockItem("one_by_two_decoration", ModBlocks.ONE_BY_TWO_DECORATION);
    public static final RegistryObject<Item> ONE_BY_TWO_WATERLOGGED_DECORATION = blockItem("one_by_two_waterlogged_decoration", ModBlocks.ONE_BY_TWO_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> ONE_BY_TWO_ANIMATED_DECORATION = blockItem("one_by_two_animated_decoration", ModBlocks.ONE_BY_TWO_ANIMATED_DECORATION);
    public static final RegistryObject<Item> ONE_BY_TWO_ANIMATED_WATERLOGGED_DECORATION = blockItem("one_by_two_animated_waterlogged_decoration", ModBlocks.ONE_BY_TWO_ANIMATED_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> ONE_BY_THREE_DECORATION = blockItem("one_by_three_decoration", ModBlocks.ONE_BY_THREE_DECORATION);
    public static final RegistryObject<Item> ONE_BY_THREE_ANIMATED_DECORATION = blockItem("one_by_three_animated_decoration", ModBlocks.ONE_BY_THREE_ANIMATED_DECORATION);
    public static final RegistryObject<Item> ONE_BY_THREE_ANIMATED_WATERLOGGED_DECORATION = blockItem("one_by_three_animated_waterlogged_decoration", ModBlocks.ONE_BY_THREE_ANIMATED_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> THREE_BY_THREE_DECORATION = blockItem("three_by_three_decoration", ModBlocks.THREE_BY_THREE_DECORATION);
    public static final RegistryObject<Item> THREE_BY_THREE_WATERLOGGED_DECORATION = blockItem("three_by_three_waterlogged_decoration", ModBlocks.THREE_BY_THREE_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> TWO_BY_ONE_VERTICAL_DECORATION = blockItem("two_by_one_vertical_decoration", ModBlocks.TWO_BY_ONE_VERTICAL_DECORATION);
    public static final RegistryObject<Item> TWO_BY_ONE_VERTICAL_WATERLOGGED_DECORATION = blockItem("two_by_one_vertical_waterlogged_decoration", ModBlocks.TWO_BY_ONE_VERTICAL_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> TWO_BY_THREE_VERTICAL_DECORATION = blockItem("two_by_three_vertical_decoration", ModBlocks.TWO_BY_THREE_VERTICAL_DECORATION);
    public static final RegistryObject<Item> TWO_BY_THREE_VERTICAL_WATERLOGGED_DECORATION = blockItem("two_by_three_vertical_waterlogged_decoration", ModBlocks.TWO_BY_THREE_VERTICAL_WATERLOGGED_DECORATION);
    public static final RegistryObject<Item> TWO_BY_THREE_VERTICAL_ANIMATED_DECORATION = blockItem("two_by_three_vertical_animated_decoration", ModBlocks.TWO_BY_THREE_VERTICAL_ANIMATED_DECORATION);
    public static final RegistryObject<Item> TWO_BY_THREE_VERTICAL_ANIMATED_WATERLOGGED_DECORATION = blockItem("two_by_three_vertical_animated_waterlogged_decoration", ModBlocks.TWO_BY_THREE_VERTICAL_ANIMATED_WATERLOGGED_DECORATION);

    private static RegistryObject<Item> blockItem(String name, RegistryObject<Block> block) {
        // block.get() runs inside the supplier, so the block is resolved only when ITEMS fires.
        // Calling it outside the lambda would run during class loading, before the block is
        // registered.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * A drink placed as its block; drinking gives back a glass bottle and, if given, the effect for a minute.
     */
    private static RegistryObject<Item> drink(String name, RegistryObject<Block> block, @Nullable Supplier<? extends MobEffect> effect) {
        // The whole build sits inside the supplier, so the block and the food builder are fetched
        // at registration time, not at class load.
        return ITEMS.register(name, () -> {
            // Starts from the builder that DrinkBlockItem.defaultFood supplies, and the optional
            // effect is added on top of whatever it already sets.
            FoodProperties.Builder food = DrinkBlockItem.defaultFood.get();
            // 1200 ticks is 60 seconds at 20 ticks per second. The chance of 1.0F applies the
            // effect every time the drink is consumed, and the instance is built fresh by its
            // supplier.
            if (effect != null) food.effect(() -> new MobEffectInstance(effect.get(), 1200), 1.0F);
            return new DrinkBlockItem(block.get(), food.m_38767_());
        });
    }

    /**
     * Builds a finished FoodProperties from the given nutrition and a fixed 0.6F. For example,
     * food(8) is what the two-by-one cooked foods use.
     */
    private static FoodProperties food(int nutrition) {
        return new FoodProperties.Builder().m_38760_(nutrition).m_38758_(0.6F).m_38767_();
    }
}
