/*
 * Creates the mod's blocks and block entity types through two DeferredRegisters, which hand every
 * entry to Forge when registration runs. Blocks are built inside lambdas, so constructors, shapes
 * and ModItems lookups run only then, not when the class loads. Each block entity type calls get()
 * on the blocks it names inside its own lambda, which works because Forge registers blocks before
 * block entity types. Private helpers supply fresh property builders, the shared drink
 * registration and deferred item stacks.
 */
package com.galdaria.papercraft_magic_decoration.init;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.block.BottleDrinkBlock;
import com.galdaria.papercraft_magic_decoration.block.BoxedDrinkBlock;
import com.galdaria.papercraft_magic_decoration.block.CopperBartenderBlock;
import com.galdaria.papercraft_magic_decoration.block.DirtHoleBlock;
import com.galdaria.papercraft_magic_decoration.block.DistillerBlock;
import com.galdaria.papercraft_magic_decoration.block.DrinkBlock;
import com.galdaria.papercraft_magic_decoration.block.KaziLuckyCatBlock;
import com.galdaria.papercraft_magic_decoration.block.MochaPotBlock;
import com.galdaria.papercraft_magic_decoration.block.PaperCuttingTableBlock;
import com.galdaria.papercraft_magic_decoration.block.SporesCollectionPlateBlock;
import com.galdaria.papercraft_magic_decoration.block.TemplateSaplingBlock;
import com.galdaria.papercraft_magic_decoration.block.crop.UmbrellaCashewBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.DecorationBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.OneByThreeBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.OneByTwoBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.ThreeByThreeBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.TwoByOneVerticalBlock;
import com.galdaria.papercraft_magic_decoration.block.decoration.TwoByThreeVerticalBlock;
import com.galdaria.papercraft_magic_decoration.block.food.ChunkySalmonBlock;
import com.galdaria.papercraft_magic_decoration.block.food.MangaMeatBlock;
import com.galdaria.papercraft_magic_decoration.block.food.MonsterSteakBlock;
import com.galdaria.papercraft_magic_decoration.block.food.SmeltableBlock;
import com.galdaria.papercraft_magic_decoration.block.food.TwoByOneSmeltableBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.CopperBartenderBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.DirtHoleBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.DistillerBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.KaziLuckyCatBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.MochaPotBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.PaperCuttingTableBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.SmeltableBlockEntity;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Every register call below needs this field. Static fields initialise in textual order, so it
     * must stay above the first BLOCKS.register, including the drink(String) calls that register
     * during class loading.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, PaperKiteManor.MODID);
    /**
     * Its entries resolve blocks with get(), so they only work once BLOCKS has been registered.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, PaperKiteManor.MODID);

    /**
     * Shapes are given in sixteenths of a block through m_49796_; FULL spans 0 to 16 on every
     * axis.
     */
    private static final VoxelShape FULL = Block.m_49796_(0, 0, 0, 16, 16, 16);
    /**
     * SMALL is a 10 by 10 footprint centred in the block (3 to 13) and 10 high.
     */
    private static final VoxelShape SMALL = Block.m_49796_(3, 0, 3, 13, 10, 13);
    /**
     * FLAT covers the whole footprint but is only 2 high.
     */
    private static final VoxelShape FLAT = Block.m_49796_(0, 0, 0, 16, 2, 16);
    /**
     * CUP is a centred 6 by 6 footprint (5 to 11) and 8 high, shared by every cup drink below.
     */
    private static final VoxelShape CUP = Block.m_49796_(5, 0, 5, 11, 8, 11);

    // Stations and garden
    public static final RegistryObject<Block> COPPER_BARTENDER = BLOCKS.register("copper_bartender", CopperBartenderBlock::new);
    /**
     * The id is "copper_still" while the class is DistillerBlock; its block entity type uses the
     * same id. Saved worlds refer to registry ids, so renaming one loses the blocks already placed
     * under it.
     */
    public static final RegistryObject<Block> COPPER_STILL = BLOCKS.register("copper_still", DistillerBlock::new);
    public static final RegistryObject<Block> MOCHA_POT = BLOCKS.register("mocha_pot", MochaPotBlock::new);
    public static final RegistryObject<Block> PAPER_CUTTING_TABLE = BLOCKS.register("paper_cutting_table", PaperCuttingTableBlock::new);
    public static final RegistryObject<Block> DIRT_HOLE = BLOCKS.register("dirt_hole", DirtHoleBlock::new);
    /**
     * Two shapes, both spanning 2 to 14 across and 3 to 13 deep; one reaches 16 high and the other
     * 12. KaziLuckyCatBlock decides which one applies.
     */
    public static final RegistryObject<Block> KAZI_LUCKY_CAT = BLOCKS.register("kazi_lucky_cat", () -> new KaziLuckyCatBlock(
            Block.m_49796_(2, 0, 3, 14, 16, 13), Block.m_49796_(2, 0, 3, 14, 12, 13)));
    public static final RegistryObject<Block> SPORES_COLLECTION_PLATE = BLOCKS.register("spores_collection_plate", SporesCollectionPlateBlock::new);
    /**
     * A plain Block with no subclass, built straight from a property chain and listed in no block
     * entity type.
     */
    public static final RegistryObject<Block> CANOPY_TREE_FOLIAGE = BLOCKS.register("canopy_tree_foliage", () -> new Block(
            BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60955_()));
    /**
     * Uses the same property chain as UMBRELLA_CASHEW below; the sapling gets a one-entry array
     * holding the id that PaperKiteManor.resourceLocation builds from "canopy_tree".
     */
    public static final RegistryObject<Block> CANOPY_TREE_SAPLING = BLOCKS.register("canopy_tree_sapling", () -> new TemplateSaplingBlock(
            BlockBehaviour.Properties.m_284310_().m_60955_().m_60977_().m_60966_(),
            new ResourceLocation[]{PaperKiteManor.resourceLocation("canopy_tree")}));
    /**
     * Two shapes: 8 by 8 across from height 8 to 16, and 12 by 12 from height 4 to 16.
     */
    public static final RegistryObject<Block> UMBRELLA_CASHEW = BLOCKS.register("umbrella_cashew", () -> new UmbrellaCashewBlock(
            BlockBehaviour.Properties.m_284310_().m_60955_().m_60977_().m_60966_(),
            Block.m_49796_(4, 8, 4, 12, 16, 12), Block.m_49796_(2, 4, 2, 14, 16, 14)));

    // Drinks
    public static final RegistryObject<Block> GUANG_S = BLOCKS.register("guang_s", () -> new BoxedDrinkBlock(drink(), CUP, 4, 0.25));
    /**
     * Registered through drink(String) during class loading; each of these five gets its own
     * DrinkBlock with CUP, 4 and 0.25.
     */
    public static final RegistryObject<Block> DIPLOMATICO_COFFEE = drink("diplomatico_coffee");
    public static final RegistryObject<Block> DEVIL_MARGARITA = drink("devil_margarita");
    public static final RegistryObject<Block> KALEIDOSCOPE_WHISKEY_SOUR = drink("kaleidoscope_whiskey_sour");
    public static final RegistryObject<Block> BLOODY_MARY = drink("bloody_mary");
    public static final RegistryObject<Block> NOCTURNAL_CAT_COFFEE = drink("nocturnal_cat_coffee");
    /**
     * Footprint 4 by 4 (6 to 10) and 14 high. The supplier makes a new stack of ModItems.DIONYSUS
     * on each call and looks the item up only then, since items register after blocks.
     */
    public static final RegistryObject<Block> DIONYSUS = BLOCKS.register("dionysus", () -> new BottleDrinkBlock(
            Block.m_49796_(6, 0, 6, 10, 14, 10), () -> new ItemStack(ModItems.DIONYSUS.get())));

    // Food
    public static final RegistryObject<Block> SMELTABLE_FOOD = BLOCKS.register("smeltable_food", () -> new SmeltableBlock(
            food(), SMALL, 200, 1, 20, stack(ModItems.SMELTABLE_FOOD), stack(ModItems.COOKED_SMELTABLE_FOOD)));
    /**
     * The Animated subclass takes the same arguments, but it is listed in ANIMATED_SMELTABLE_BE
     * rather than SMELTABLE_BE.
     */
    public static final RegistryObject<Block> ANIMATED_SMELTABLE_FOOD = BLOCKS.register("animated_smeltable_food", () -> new SmeltableBlock.Animated(
            food(), SMALL, 200, 1, 20, stack(ModItems.ANIMATED_SMELTABLE_FOOD), stack(ModItems.COOKED_ANIMATED_SMELTABLE_FOOD)));
    /**
     * The two-by-one form takes two shapes, here both SMALL, ahead of the same numbers and stacks.
     */
    public static final RegistryObject<Block> TWO_BY_ONE_SMELTABLE_FOOD = BLOCKS.register("two_by_one_smeltable_food", () -> new TwoByOneSmeltableBlock(
            food(), SMALL, SMALL, 200, 1, 20, stack(ModItems.TWO_BY_ONE_SMELTABLE_FOOD), stack(ModItems.COOKED_TWO_BY_ONE_SMELTABLE_FOOD)));
    public static final RegistryObject<Block> ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD = BLOCKS.register("animated_two_by_one_smeltable_food", () -> new TwoByOneSmeltableBlock.Animated(
            food(), SMALL, SMALL, 200, 1, 20, stack(ModItems.ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD), stack(ModItems.COOKED_ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD)));
    public static final RegistryObject<Block> CHUNKY_SALMON = BLOCKS.register("chunky_salmon", () -> new ChunkySalmonBlock(
            food(), SMALL, 200, 1, 20, stack(ModItems.CHUNKY_SALMON), stack(ModItems.COOKED_CHUNKY_SALMON)));
    /**
     * Differs from the other smeltables only in its fourth argument, 2 instead of 1; it shares
     * ANIMATED_SMELTABLE_BE with the animated smeltables.
     */
    public static final RegistryObject<Block> MANGA_MEAT = BLOCKS.register("manga_meat", () -> new MangaMeatBlock(
            food(), SMALL, 200, 2, 20, stack(ModItems.MANGA_MEAT), stack(ModItems.COOKED_MANGA_MEAT)));
    /**
     * Takes only properties and FULL, with no numbers or stacks, and appears in no block entity
     * type below.
     */
    public static final RegistryObject<Block> MONSTER_STEAK = BLOCKS.register("monster_steak", () -> new MonsterSteakBlock(food(), FULL));

    // Decorations
    public static final RegistryObject<Block> WATERLOGGED_DECORATION = BLOCKS.register("waterlogged_decoration", () -> new DecorationBlock.Waterlogged(decoration(), SMALL));
    public static final RegistryObject<Block> DIRECTIONAL_DECORATION = BLOCKS.register("directional_decoration", () -> new DecorationBlock.HorizontalDirectional(decoration(), SMALL));
    public static final RegistryObject<Block> DIRECTIONAL_WATERLOGGED_DECORATION = BLOCKS.register("directional_waterlogged_decoration", () -> new DecorationBlock.HorizontalDirectional.Waterlogged(decoration(), SMALL));
    /**
     * Both Variant classes take 4 as an extra argument after the shape.
     */
    public static final RegistryObject<Block> VARIANT_DECORATION = BLOCKS.register("variant_decoration", () -> new DecorationBlock.HorizontalDirectional.Variant(decoration(), SMALL, 4));
    public static final RegistryObject<Block> VARIANT_WATERLOGGED_DECORATION = BLOCKS.register("variant_waterlogged_decoration", () -> new DecorationBlock.HorizontalDirectional.Variant.Waterlogged(decoration(), SMALL, 4));
    /**
     * Every Animated decoration must appear in ANIMATED_BE's list below, as all eight in this
     * group do.
     */
    public static final RegistryObject<Block> ANIMATED_DECORATION = BLOCKS.register("animated_decoration", () -> new DecorationBlock.HorizontalDirectional.Animated(decoration(), SMALL));
    public static final RegistryObject<Block> ANIMATED_WATERLOGGED_DECORATION = BLOCKS.register("animated_waterlogged_decoration", () -> new DecorationBlock.HorizontalDirectional.Animated.Waterlogged(decoration(), SMALL));
    /**
     * Multi-block kinds take one shape per constructor slot: two FULL shapes for one-by-two, and
     * three for one-by-three further down.
     */
    public static final RegistryObject<Block> ONE_BY_TWO_DECORATION = BLOCKS.register("one_by_two_decoration", () -> new OneByTwoBlock(decoration(), FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_TWO_WATERLOGGED_DECORATION = BLOCKS.register("one_by_two_waterlogged_decoration", () -> new OneByTwoBlock.Waterlogged(decoration(), FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_TWO_ANIMATED_DECORATION = BLOCKS.register("one_by_two_animated_decoration", () -> new OneByTwoBlock.Animated(decoration(), FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_TWO_ANIMATED_WATERLOGGED_DECORATION = BLOCKS.register("one_by_two_animated_waterlogged_decoration", () -> new OneByTwoBlock.Animated.Waterlogged(decoration(), FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_THREE_DECORATION = BLOCKS.register("one_by_three_decoration", () -> new OneByThreeBlock(decoration(), FULL, FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_THREE_ANIMATED_DECORATION = BLOCKS.register("one_by_three_animated_decoration", () -> new OneByThreeBlock.Animated(decoration(), FULL, FULL, FULL));
    public static final RegistryObject<Block> ONE_BY_THREE_ANIMATED_WATERLOGGED_DECORATION = BLOCKS.register("one_by_three_animated_waterlogged_decoration", () -> new OneByThreeBlock.Animated.Waterlogged(decoration(), FULL, FULL, FULL));
    /**
     * Three-by-three takes a single FLAT shape.
     */
    public static final RegistryObject<Block> THREE_BY_THREE_DECORATION = BLOCKS.register("three_by_three_decoration", () -> new ThreeByThreeBlock(decoration(), FLAT));
    public static final RegistryObject<Block> THREE_BY_THREE_WATERLOGGED_DECORATION = BLOCKS.register("three_by_three_waterlogged_decoration", () -> new ThreeByThreeBlock.Waterlogged(decoration(), FLAT));
    public static final RegistryObject<Block> TWO_BY_ONE_VERTICAL_DECORATION = BLOCKS.register("two_by_one_vertical_decoration", () -> new TwoByOneVerticalBlock(decoration(), FULL, FULL));
    public static final RegistryObject<Block> TWO_BY_ONE_VERTICAL_WATERLOGGED_DECORATION = BLOCKS.register("two_by_one_vertical_waterlogged_decoration", () -> new TwoByOneVerticalBlock.Waterlogged(decoration(), FULL, FULL));
    /**
     * Two-by-three vertical takes one FULL shape, while two-by-one vertical above takes two.
     */
    public static final RegistryObject<Block> TWO_BY_THREE_VERTICAL_DECORATION = BLOCKS.register("two_by_three_vertical_decoration", () -> new TwoByThreeVerticalBlock(decoration(), FULL));
    public static final RegistryObject<Block> TWO_BY_THREE_VERTICAL_WATERLOGGED_DECORATION = BLOCKS.register("two_by_three_vertical_waterlogged_decoration", () -> new TwoByThreeVerticalBlock.Waterlogged(decoration(), FULL));
    public static final RegistryObject<Block> TWO_BY_THREE_VERTICAL_ANIMATED_DECORATION = BLOCKS.register("two_by_three_vertical_animated_decoration", () -> new TwoByThreeVerticalBlock.Animated(decoration(), FULL));
    public static final RegistryObject<Block> TWO_BY_THREE_VERTICAL_ANIMATED_WATERLOGGED_DECORATION = BLOCKS.register("two_by_three_vertical_animated_waterlogged_decoration", () -> new TwoByThreeVerticalBlock.Animated.Waterlogged(decoration(), FULL));

    // Block entity types, each listing the blocks that make it
    public static final RegistryObject<BlockEntityType<AnimatedBlockEntity>> ANIMATED_BE = BLOCK_ENTITIES.register("animated", () -> BlockEntityType.Builder.m_155273_(AnimatedBlockEntity::new,
            ANIMATED_DECORATION.get(), ANIMATED_WATERLOGGED_DECORATION.get(), ONE_BY_TWO_ANIMATED_DECORATION.get(), ONE_BY_TWO_ANIMATED_WATERLOGGED_DECORATION.get(),
            ONE_BY_THREE_ANIMATED_DECORATION.get(), ONE_BY_THREE_ANIMATED_WATERLOGGED_DECORATION.get(),
            TWO_BY_THREE_VERTICAL_ANIMATED_DECORATION.get(), TWO_BY_THREE_VERTICAL_ANIMATED_WATERLOGGED_DECORATION.get()).m_58966_(null));
    /**
     * CHUNKY_SALMON shares this type with the two non-animated smeltable foods.
     */
    public static final RegistryObject<BlockEntityType<SmeltableBlockEntity>> SMELTABLE_BE = BLOCK_ENTITIES.register("smeltable", () -> BlockEntityType.Builder.m_155273_(SmeltableBlockEntity::new,
            SMELTABLE_FOOD.get(), TWO_BY_ONE_SMELTABLE_FOOD.get(), CHUNKY_SALMON.get()).m_58966_(null));
    /**
     * MANGA_MEAT shares the animated smeltable type with the two Animated smeltable blocks.
     */
    public static final RegistryObject<BlockEntityType<SmeltableBlockEntity.Animated>> ANIMATED_SMELTABLE_BE = BLOCK_ENTITIES.register("animated_smeltable", () -> BlockEntityType.Builder.m_155273_(SmeltableBlockEntity.Animated::new,
            ANIMATED_SMELTABLE_FOOD.get(), ANIMATED_TWO_BY_ONE_SMELTABLE_FOOD.get(), MANGA_MEAT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CopperBartenderBlockEntity>> COPPER_BARTENDER_BE = BLOCK_ENTITIES.register("copper_bartender", () -> BlockEntityType.Builder.m_155273_(CopperBartenderBlockEntity::new,
            COPPER_BARTENDER.get()).m_58966_(null));
    /**
     * Registered under "copper_still", the same id as its block.
     */
    public static final RegistryObject<BlockEntityType<DistillerBlockEntity>> DISTILLER_BE = BLOCK_ENTITIES.register("copper_still", () -> BlockEntityType.Builder.m_155273_(DistillerBlockEntity::new,
            COPPER_STILL.get()).m_58966_(null));
    /**
     * Lists GUANG_S and the five drink(String) blocks; DIONYSUS is not in this list.
     */
    public static final RegistryObject<BlockEntityType<DrinkBlockEntity>> DRINK_BE = BLOCK_ENTITIES.register("drink", () -> BlockEntityType.Builder.m_155273_(DrinkBlockEntity::new,
            GUANG_S.get(), DIPLOMATICO_COFFEE.get(), DEVIL_MARGARITA.get(), KALEIDOSCOPE_WHISKEY_SOUR.get(), BLOODY_MARY.get(), NOCTURNAL_CAT_COFFEE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<KaziLuckyCatBlockEntity>> KAZI_LUCKY_CAT_BE = BLOCK_ENTITIES.register("kazi_lucky_cat", () -> BlockEntityType.Builder.m_155273_(KaziLuckyCatBlockEntity::new,
            KAZI_LUCKY_CAT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MochaPotBlockEntity>> MOCHA_POT_BE = BLOCK_ENTITIES.register("mocha_pot", () -> BlockEntityType.Builder.m_155273_(MochaPotBlockEntity::new,
            MOCHA_POT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<PaperCuttingTableBlockEntity>> PAPER_CUTTING_TABLE_BE = BLOCK_ENTITIES.register("paper_cutting_table", () -> BlockEntityType.Builder.m_155273_(PaperCuttingTableBlockEntity::new,
            PAPER_CUTTING_TABLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DirtHoleBlockEntity>> DIRT_HOLE_BE = BLOCK_ENTITIES.register("dirt_hole", () -> BlockEntityType.Builder.m_155273_(DirtHoleBlockEntity::new,
            DIRT_HOLE.get()).m_58966_(null));

    /**
     * Returns a new builder on each call, so no two blocks share or change one property object; it
     * sets sound type f_56736_, m_60913_(1.0F, 10.0F) and m_60955_().
     */
    private static BlockBehaviour.Properties decoration() {
        return BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1.0F, 10.0F).m_60955_();
    }

    /**
     * Food builder with m_60978_(0.5F) and m_60955_(), made fresh on each call.
     */
    private static BlockBehaviour.Properties food() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60955_();
    }

    /**
     * Overloaded by arity: this one only returns properties, while drink(String) below registers a
     * block.
     */
    private static BlockBehaviour.Properties drink() {
        return BlockBehaviour.Properties.m_284310_().m_60955_().m_60966_().m_60918_(SoundType.f_56744_);
    }

    private static RegistryObject<Block> drink(String name) {
        // Registers under name as soon as it is called, and the lambda builds the DrinkBlock later
        // with drink(), CUP, 4 and 0.25. DeferredRegister rejects a name that is registered twice.
        return BLOCKS.register(name, () -> new DrinkBlock(drink(), CUP, 4, 0.25));
    }

    private static Supplier<ItemStack> stack(Supplier<? extends Item> item) {
        // Reads the item only when the supplier runs and builds a new single ItemStack each time,
        // so callers never share a stack.
        return () -> new ItemStack(item.get());
    }
}
