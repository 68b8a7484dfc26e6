/*
 * Exercises the cooking food blocks. Each sits on a block that may or may not heat it, is flipped
 * by use, and after enough ticks gains COOKED and drops the cooked item. Tests set the block under
 * each cell, place items with place, then advance time with tick. A cell's outcome therefore
 * depends on both its heat source and whether it was flipped. Block entities hold cooking progress
 * and animation triggers, and the multi-cell foods spread state and breaking across all their
 * cells.
 */
package com.galdaria.papercraft_magic_decoration.block.food;

import static com.galdaria.papercraft_magic_decoration.api.block.ISmeltableBlock.COOKED;
import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.block.decoration.TwoByThreeVerticalBlock;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModItems;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.registries.ForgeRegistries;
import software.bernie.geckolib.animatable.GeoBlockEntity;

import org.junit.jupiter.api.Test;

class FoodBlockTest extends ModTestBase {
    /**
     * P is at y 1, so P.below() at y 0 is the heat slot that each test fills.
     */
    static final BlockPos P = new BlockPos(0, 1, 0);
    static final BlockState DIRT = Blocks.f_50493_.m_49966_();
    /**
     * This is the block's default state with the boolean property set true. Its false copy below
     * does not cook.
     */
    static final BlockState LIT = Blocks.f_50683_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true);

    /**
     * Looked up by id in the Forge block registry and returned in its default state.
     */
    static BlockState magma() {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft", "magma_block")).m_49966_();
    }

    BlockState at(BlockPos pos) {
        return this.level.m_8055_(pos);
    }

    /**
     * The item of every drop seen at P so far, in list order.
     */
    List<Item> dropped() {
        return drops(P).stream().map(e -> e.m_32055_().m_41720_()).toList();
    }

    @Test
    void cooksOverATaggedOrLitSourceAfterItsTimeAndFlipsAndDropsItsResult() {
        // Five cells two apart sit over magma, lit, unlit, dirt and magma. The last magma cell is
        // never used, so only the first two, both heated and flipped, cook.
        BlockState[] below = {magma(), LIT, LIT.m_61124_(BlockStateProperties.f_61443_, false), DIRT, magma()};
        for (int i = 0; i < 5; i++) {
            BlockPos pos = P.m_7918_(2 * i, 0, 0);
            this.level.m_46597_(pos.m_7495_(), below[i]);
            place(ModItems.SMELTABLE_FOOD.get(), pos);
            if (i < 4) assertEquals(InteractionResult.SUCCESS, use(pos));
        }
        // 199 ticks leave cell 0 raw and the 200th cooks it, so cooking takes 200 ticks after the
        // use.
        tick(199);
        assertFalse(at(P).m_61143_(COOKED));
        tick(1);
        assertEquals(List.of(true, true, false, false, false), IntStream.range(0, 5).mapToObj(i -> at(P.m_7918_(2 * i, 0, 0)).m_61143_(COOKED)).toList());
        // Breaking cooked cell 0 and then the raw dirt cell at x 6 gives the cooked item followed
        // by the raw one.
        breakBlock(P);
        breakBlock(P.m_7918_(6, 0, 0));
        assertEquals(List.of(ModItems.COOKED_SMELTABLE_FOOD.get(), ModItems.SMELTABLE_FOOD.get()), dropped());
    }

    @Test
    void progressSurvivesSaveAndLoadAndTheCookedItemPlacesACookedBlock() {
        BlockPos other = P.m_7918_(2, 0, 0);
        this.level.m_46597_(P.m_7495_(), magma());
        this.level.m_46597_(other.m_7495_(), DIRT);
        place(ModItems.SMELTABLE_FOOD.get(), P);
        place(ModItems.SMELTABLE_FOOD.get(), other);
        use(P);
        tick(150);
        // Loading P's saved data into the other cell carries over its 150 ticks of progress. Once
        // heat is under it, 50 more ticks finish it.
        this.level.m_7702_(other).m_142466_(this.level.m_7702_(P).m_187482_());
        this.level.m_46597_(other.m_7495_(), Blocks.f_50083_.m_49966_());
        tick(50);
        assertTrue(at(other).m_61143_(COOKED));
        // The cooked item places a block that is already COOKED.
        this.level.m_46597_(new BlockPos(4, 0, 0), DIRT);
        place(ModItems.COOKED_SMELTABLE_FOOD.get(), P.m_7918_(4, 0, 0));
        assertTrue(at(P.m_7918_(4, 0, 0)).m_61143_(COOKED));
    }

    @Test
    void aFlipInsideTheCooldownDoesNotCount() {
        this.level.m_46597_(P.m_7495_(), LIT);
        place(ModItems.MANGA_MEAT.get(), P);
        // The second use, only 19 ticks after the first, is ignored. Even after 200 ticks of heat
        // the meat stays raw until a later counted flip, which then cooks it within one tick. The
        // triggered set ends up holding two entries.
        use(P);
        tick(19);
        use(P);
        tick(181);
        assertFalse(at(P).m_61143_(COOKED));
        use(P);
        tick(1);
        assertTrue(at(P).m_61143_(COOKED));
        assertEquals(2, ((GeoBlockEntity) this.level.m_7702_(P)).getAnimatableInstanceCache().getManagerForId(0).triggered.size());
    }

    @Test
    void twoCellFoodNeedsHeatUnderBothCellsAndFlipsThroughItsBackCell() {
        // back is the neighbour of P in the player's facing direction, where the second cell goes.
        BlockPos back = P.m_121945_(this.player.m_6350_());
        this.level.m_46597_(P.m_7495_(), magma());
        this.level.m_46597_(back, DIRT);
        // Dirt in back makes the whole placement fail. Removing it lets both cells place, with
        // back marked BEHIND.
        assertEquals(InteractionResult.FAIL, place(ModItems.TWO_BY_ONE_SMELTABLE_FOOD.get(), P));
        this.level.m_7471_(back, false);
        place(ModItems.TWO_BY_ONE_SMELTABLE_FOOD.get(), P);
        assertEquals(TwoByOneSmeltableBlock.BEHIND, at(back).m_61143_(TwoByOneSmeltableBlock.PART));
        assertEquals(InteractionResult.SUCCESS, use(back));
        // With magma only under P, 200 ticks do nothing. Once back is heated too, 200 ticks cook
        // both cells.
        tick(200);
        assertFalse(at(P).m_61143_(COOKED));
        this.level.m_46597_(back.m_7495_(), magma());
        tick(200);
        assertTrue(at(P).m_61143_(COOKED));
        assertTrue(at(back).m_61143_(COOKED));
        // Breaking the front cell also clears back and yields a single cooked drop.
        breakBlock(P);
        assertTrue(at(back).m_60795_());
        assertEquals(List.of(ModItems.COOKED_TWO_BY_ONE_SMELTABLE_FOOD.get()), dropped());
    }

    @Test
    void salmonCyclesItsVariantOnSneakUseWithAnEmptyHand() {
        this.level.m_46597_(P.m_7495_(), DIRT);
        place(ModItems.CHUNKY_SALMON.get(), P);
        this.player.m_20260_(true);
        this.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // Each sneaking empty-hand use advances VARIANT by one, wrapping from 3 back to 0.
        for (int v : new int[] {1, 2, 3, 0}) {
            use(P);
            assertEquals(v, at(P).m_61143_(ChunkySalmonBlock.VARIANT));
        }
    }

    @Test
    void mangaMeatWithoutABaseRefusesUseAndTicksNotAndSinksIntoABase() {
        this.level.m_46597_(P.m_7495_(), magma());
        place(ModItems.MANGA_MEAT.get(), P);
        // Magma is no base for this meat: use fails and no block entity of that type exists.
        // Putting the lit block underneath turns HAS_BASE on, creates the entity and lowers the
        // shape value read here by 0.4.
        assertEquals(InteractionResult.FAIL, use(P));
        assertNull(at(P).m_155944_(this.level, ModBlocks.ANIMATED_SMELTABLE_BE.get()));
        double top = at(P).m_60734_().m_5940_(at(P), this.level, P, null).m_83215_().f_82289_;
        this.level.m_46597_(P.m_7495_(), LIT);
        assertTrue(at(P).m_61143_(MangaMeatBlock.HAS_BASE));
        assertNotNull(at(P).m_155944_(this.level, ModBlocks.ANIMATED_SMELTABLE_BE.get()));
        assertEquals(top - 0.4, at(P).m_60734_().m_5940_(at(P), this.level, P, null).m_83215_().f_82289_, 1e-9);
    }

    @Test
    void monsterSteakItemPlacesSixCellsOrNothing() {
        // The stack holds two so that a success can be seen consuming exactly one.
        ItemStack stack = new ItemStack(ModItems.MONSTER_STEAK.get(), 2);
        for (int x : new int[] {0, 3}) this.level.m_46597_(new BlockPos(x, 0, 0), DIRT);
        this.level.m_46597_(new BlockPos(4, 2, 0), DIRT);
        // Clicking the dirt at x 3 aims the six cells at x 2 to 4 and y 1 to 2. The dirt at (4, 2,
        // 0) occupies one of them, so nothing is placed, as the air check further down confirms.
        assertEquals(InteractionResult.FAIL, useItemOn(stack, new BlockPos(3, 0, 0), Direction.UP));
        assertEquals(InteractionResult.SUCCESS, useItemOn(stack, P.m_7495_(), Direction.UP));
        assertEquals(1, stack.m_41613_());
        for (int x = -1; x <= 1; x++) {
            for (int y = 1; y <= 2; y++) {
                BlockState cell = at(new BlockPos(x, y, 0));
                assertTrue(cell.m_60713_(ModBlocks.MONSTER_STEAK.get()));
                // PART counts rows from the bottom and columns from +x: (1, 1) is 0, (-1, 1) is 2,
                // (1, 2) is 3 and (-1, 2) is 5.
                assertEquals((y - 1) * 3 + 1 - x, cell.m_61143_(TwoByThreeVerticalBlock.PART));
            }
            assertTrue(at(new BlockPos(x + 3, 1, 0)).m_60795_());
        }
    }

    @Test
    void multiEatItemLosesOneDurabilityPerEatAndKeepsTheStack() {
        this.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.COOKED_MANGA_MEAT.get()));
        // Each finished eat costs one durability and keeps the single item. The fourth eat removes
        // it, so the damage reads 1 to 3 before the count drops to 0.
        for (int damage = 1; damage <= 4; damage++) {
            this.player.m_6672_(InteractionHand.MAIN_HAND);
            this.player.m_8095_();
            ItemStack held = this.player.m_21205_();
            assertEquals(damage < 4 ? 1 : 0, held.m_41613_());
            if (damage < 4) assertEquals(damage, held.m_41773_());
        }
    }
}
