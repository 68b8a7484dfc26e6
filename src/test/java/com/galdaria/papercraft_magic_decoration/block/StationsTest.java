/*
 * Drives the crafting stations through player use and level ticks: the copper bartender with its
 * menu, screen button, sneak use and signal start; the copper still; the mocha pot placed from a
 * tagged item; the paper-cutting table; and the two scissors used on blocks. Every test works at
 * P. with() puts a stack in the main hand and uses P, so the same call inserts, takes back or
 * starts an action depending on the stack. Timings are checked one tick on each side of the
 * threshold: 39 then 40 ticks for a shake, and 199 then 200 for the still and the pot.
 */
package com.galdaria.papercraft_magic_decoration.block;

import static com.galdaria.papercraft_magic_decoration.init.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.blockentity.CopperBartenderBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.DistillerBlockEntity;
import com.galdaria.papercraft_magic_decoration.blockentity.PaperCuttingTableBlockEntity;
import com.galdaria.papercraft_magic_decoration.crafting.recipe.DistillerRecipe;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class StationsTest extends ModTestBase {
    static final BlockPos P = new BlockPos(0, 1, 0);

    {
        // Runs for each test instance, giving every placement at P the same block at P.m_7495_().
        level.m_46597_(P.m_7495_(), Blocks.f_50493_.m_49966_());
    }

    static ItemStack s(RegistryObject<Item> item, int n) {
        return new ItemStack(item.get(), n);
    }

    int dropped(Item item) {
        return drops(P).stream().filter(e -> e.m_32055_().m_150930_(item)).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    int held(RegistryObject<Item> item) {
        return player.m_150109_().f_35974_.stream().filter(x -> x.m_150930_(item.get())).mapToInt(ItemStack::m_41613_).sum();
    }

    InteractionResult with(ItemStack stack) {
        // Replaces whatever was in the hand, so passing an empty stack makes an empty-hand use.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return use(P);
    }

    /**
     * Opens the menu with an empty hand, then fills slots 0 to 3 with n each of first, cashews,
     * spores and GUANG_S; the tests vary first to match or break the recipe order.
     */
    AbstractContainerMenu bartender(int n, RegistryObject<Item> first) {
        place(COPPER_BARTENDER.get(), P);
        with(ItemStack.f_41583_);
        AbstractContainerMenu menu = player.f_36096_;
        List<RegistryObject<Item>> in = List.of(first, GLOW_CASHEWS, VITALITY_SPORES, GUANG_S);
        for (int i = 0; i < 4; i++) menu.f_38839_.get(i).m_5852_(s(in.get(i), n));
        return menu;
    }

    int out(AbstractContainerMenu menu, int slot) {
        return menu.f_38839_.get(slot).m_7993_().m_41613_();
    }

    @Test
    void bartenderShakesBySneakButtonAndRisingSignalAndDropsContents() {
        AbstractContainerMenu menu = bartender(5, COFFEE_FRUIT);
        // A sneaking use starts a shake.
        player.m_20260_(true);
        with(ItemStack.f_41583_);
        player.m_20260_(false);
        // The first result arrives on the 40th tick and takes one of each input, so slot 0 goes
        // from 5 to 4.
        tick(39);
        assertEquals(0, out(menu, 4));
        tick(1);
        assertEquals(1, out(menu, 4));
        assertEquals(4, out(menu, 0));
        Screen screen = Minecraft.m_91087_().f_91080_;
        // The screen is initialised at a size first, so that its first renderable, the button
        // pressed below, exists.
        screen.m_6575_(Minecraft.m_91087_(), 376, 266);
        ((Button) screen.renderables.get(0)).m_5691_();
        tick(40);
        assertEquals(2, out(menu, 4));
        BlockPos r = P.m_121945_(Direction.EAST);
        // A signal at r starts the third shake.
        level.m_46597_(r, Blocks.f_50330_.m_49966_());
        tick(40);
        assertEquals(3, out(menu, 4));
        // A neighbour change while the signal stays on starts no new shake.
        level.m_46597_(P.m_121945_(Direction.WEST), Blocks.f_50493_.m_49966_());
        CopperBartenderBlockEntity be = (CopperBartenderBlockEntity) level.m_7702_(P);
        assertFalse(be.isShaking(), "a steady signal shakes once");
        // Clearing and then resetting r gives a new rising signal, which starts the fourth shake.
        level.m_7471_(r, false);
        level.m_46597_(r, Blocks.f_50330_.m_49966_());
        tick(40);
        assertEquals(4, out(menu, 4));
        assertTrue(breakBlock(P));
        // Four shakes used four of each five inputs, so one GUANG_S is left to drop beside the
        // four drinks.
        assertEquals(1, dropped(COPPER_BARTENDER.get()));
        assertEquals(4, dropped(DEVIL_MARGARITA.get()));
        assertEquals(1, dropped(GUANG_S.get()));
    }

    @Test
    void bartenderShakesOnlyMatchingOneAtATimeAndKeepsInputsWhenResultDoesNotFit() {
        AbstractContainerMenu menu = bartender(2, GUANG_S);
        // With GUANG_S in slot 0 the inputs do not match, so menu button 0 is refused.
        assertFalse(menu.m_6366_(player, 0), "inputs out of recipe order");
        menu.f_38839_.get(0).m_5852_(s(COFFEE_FRUIT, 2));
        CopperBartenderBlockEntity be = (CopperBartenderBlockEntity) level.m_7702_(P);
        // With the order corrected a shake starts; while it runs, the button is refused, the menu
        // reports itself invalid and a use passes without opening a menu.
        assertTrue(be.tryShake(level));
        assertFalse(menu.m_6366_(player, 0));
        assertFalse(menu.m_6875_(player));
        // Clearing the field lets the assertion below show that no new menu was opened.
        player.f_36096_ = null;
        assertEquals(InteractionResult.PASS, with(ItemStack.f_41583_));
        assertNull(player.f_36096_);
        // Output slot 4 holds a different item, so the result cannot fit.
        menu.f_38839_.get(4).m_5852_(s(GUANG_S, 1));
        // Saved mid-shake, for the load further down.
        CompoundTag saved = be.m_187482_();
        tick(40);
        assertFalse(be.isShaking());
        // After 40 ticks the shake has ended, the inputs are still 2 and the output slot is
        // untouched.
        assertEquals(2, out(menu, 0));
        assertTrue(menu.f_38839_.get(4).m_7993_().m_150930_(GUANG_S.get()));
        BlockPos q = P.m_121945_(Direction.EAST);
        level.m_46597_(q.m_7495_(), Blocks.f_50493_.m_49966_());
        level.m_46597_(q, Blocks.f_49990_.m_49966_());
        place(COPPER_BARTENDER.get(), q);
        assertSame(Fluids.f_76193_, level.m_6425_(q).m_76152_(), "a bartender placed in water keeps it");
        CopperBartenderBlockEntity loaded = (CopperBartenderBlockEntity) level.m_7702_(q);
        // Loading the mid-shake tag restores the shake and the inputs in slot 3.
        loaded.m_142466_(saved);
        assertTrue(loaded.isShaking());
        assertEquals(2, loaded.getItems().getStackInSlot(3).m_41613_());
    }

    @Test
    void stillDistillsAfterRecipeTimeAndDropsContents() {
        place(COPPER_STILL.get(), P);
        // Three uses insert the three ingredients in recipe order.
        for (RegistryObject<Item> i : List.of(GUANG_S, GLOW_CASHEWS, COFFEE_FRUIT)) with(s(i, 1));
        DistillerBlockEntity be = (DistillerBlockEntity) level.m_7702_(P);
        ItemStackHandler items = be.getItems();
        // The count reaches 199 with no result yet; the 200th tick turns slot 0 into DIONYSUS and
        // clears slot 1.
        tick(199);
        assertEquals(199, be.getCurrentTick());
        assertTrue(items.getStackInSlot(0).m_150930_(GUANG_S.get()));
        tick(1);
        assertTrue(items.getStackInSlot(0).m_150930_(DIONYSUS.get()));
        assertTrue(items.getStackInSlot(1).m_41619_());
        // An empty hand takes the result back.
        with(ItemStack.f_41583_);
        assertEquals(1, held(DIONYSUS));
        with(s(COFFEE_FRUIT, 1));
        // Breaking drops the loose coffee and the still itself.
        breakBlock(P);
        assertEquals(1, dropped(COFFEE_FRUIT.get()));
        assertEquals(1, dropped(COPPER_STILL.get()));
    }

    @Test
    void stillCountsOnlyWhileContentsMatch() {
        place(COPPER_STILL.get(), P);
        ItemStack coffee = s(COFFEE_FRUIT, 3);
        // One of the three coffee is inserted, leaving 2; coffee then sits in slot 0 where the
        // base belongs, so no counting happens.
        with(coffee);
        assertEquals(2, coffee.m_41613_());
        with(s(GUANG_S, 1));
        with(s(GLOW_CASHEWS, 1));
        DistillerBlockEntity be = (DistillerBlockEntity) level.m_7702_(P);
        tick(5);
        assertEquals(0, be.getCurrentTick(), "wine base not in slot 0");
        // Three empty-hand uses take the three items back out.
        with(ItemStack.f_41583_);
        with(ItemStack.f_41583_);
        with(ItemStack.f_41583_);
        for (RegistryObject<Item> i : List.of(GUANG_S, GLOW_CASHEWS, COFFEE_FRUIT)) with(s(i, 1));
        tick(5);
        assertEquals(5, be.getCurrentTick());
        // An extra item breaks the match, and the next tick resets the count to 0.
        with(s(COFFEE_FRUIT, 1));
        tick(1);
        assertEquals(0, be.getCurrentTick());
        player.m_150110_().f_35937_ = true;
        // In creative the inserted stack is not shrunk; after six tries the next use passes
        // because the still takes no more.
        for (int i = 0; i < 6; i++) with(coffee);
        assertEquals(2, coffee.m_41613_());
        assertEquals(InteractionResult.PASS, with(coffee));
        // Built from Ingredient.f_43901_, then coffee or cashews, then coffee only; the contents
        // GUANG_S, coffee, cashews are expected to match.
        DistillerRecipe either = new DistillerRecipe(null, Ingredient.m_43929_(GUANG_S.get()), NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(COFFEE_FRUIT.get(), GLOW_CASHEWS.get()), Ingredient.m_43929_(COFFEE_FRUIT.get())), ItemStack.f_41583_, 1);
        assertTrue(either.m_5818_(new SimpleContainer(s(GUANG_S, 1), s(COFFEE_FRUIT, 1), s(GLOW_CASHEWS, 1)), level), "coffee then cashews");
    }

    ItemStack pot(int status) {
        // Builds a pot item whose BlockEntityTag carries the given status and a coffee result; the
        // tests use 1 for a pot still brewing and 2 for one already boiled.
        CompoundTag t = new CompoundTag();
        t.m_128405_("status", status);
        t.m_128365_("result", s(DIPLOMATICO_COFFEE, 1).serializeNBT());
        ItemStack pot = s(MOCHA_POT, 1);
        pot.m_41784_().m_128365_("BlockEntityTag", t);
        return pot;
    }

    @Test
    void mochaPotBrewsIsEmptiedAndDropsItselfWithItsBrew() {
        // Used on the top of P.m_7495_(), the pot lands at P; before it has boiled, an empty-hand
        // use fails.
        useItemOn(pot(1), P.m_7495_(), Direction.UP);
        assertEquals(InteractionResult.FAIL, with(ItemStack.f_41583_));
        tick(199);
        assertFalse(level.m_8055_(P).m_61143_(MochaPotBlock.BOILED));
        // BOILED appears on the 200th tick.
        tick(1);
        assertTrue(level.m_8055_(P).m_61143_(MochaPotBlock.BOILED));
        // Taking the brew gives one coffee and clears BOILED; with nothing left, a use fails
        // again.
        assertEquals(InteractionResult.SUCCESS, with(ItemStack.f_41583_));
        assertEquals(1, held(DIPLOMATICO_COFFEE));
        assertFalse(level.m_8055_(P).m_61143_(MochaPotBlock.BOILED));
        assertEquals(InteractionResult.FAIL, with(ItemStack.f_41583_));
        breakBlock(P);
        // A pot with status 2 is boiled as soon as it is placed.
        useItemOn(pot(2), P.m_7495_(), Direction.UP);
        assertTrue(level.m_8055_(P).m_61143_(MochaPotBlock.BOILED));
        breakBlock(P);
        // Both pots drop; the second keeps status 2 in its tag and names its result in the first
        // tooltip line.
        assertEquals(2, dropped(MOCHA_POT.get()));
        ItemStack drop = drops(P).get(1).m_32055_();
        assertEquals(2, drop.m_41737_("BlockEntityTag").m_128451_("status"));
        assertEquals(1, drop.m_41741_());
        List<Component> tip = new ArrayList<>();
        drop.m_41720_().m_7373_(drop, level, tip, TooltipFlag.f_256752_);
        assertEquals("item.papercraft_magic_decoration.diplomatico_coffee", tip.get(0).toString());
    }

    @Test
    void tableStoresReturnsCutsAndDropsContent() {
        place(PAPER_CUTTING_TABLE.get(), P);
        ItemStack key = s(KEY_UNDER_THE_LAKE, 2);
        // Of the stack of 2, one goes onto the table; with() then replaces the hand, so the held
        // count of 1 is the returned key alone.
        with(key);
        with(ItemStack.f_41583_);
        assertEquals(1, held(KEY_UNDER_THE_LAKE));
        with(key);
        ItemStack scissors = s(SCISSORS, 1);
        // The scissors cut the stored key into its result and lose one durability; breaking drops
        // that result and the table.
        assertEquals(InteractionResult.SUCCESS, with(scissors));
        assertEquals(1, scissors.m_41773_());
        breakBlock(P);
        assertEquals(1, dropped(GIFT_FROM_KAZI_MANOR.get()));
        assertEquals(1, dropped(PAPER_CUTTING_TABLE.get()));
    }

    @Test
    void tableRefusesSecondItemAndCutsOnlyByRecipe() {
        place(PAPER_CUTTING_TABLE.get(), P);
        // An empty table with an empty hand has nothing to hand back.
        assertEquals(InteractionResult.PASS, with(ItemStack.f_41583_));
        with(s(COFFEE_FRUIT, 1));
        ItemStack scissors = s(SCISSORS, 1);
        // Coffee has no cutting recipe: the use passes, the scissors take no wear and the content
        // stays.
        assertEquals(InteractionResult.PASS, with(scissors));
        assertEquals(0, scissors.m_41773_());
        assertTrue(((PaperCuttingTableBlockEntity) level.m_7702_(P)).getContent().m_150930_(COFFEE_FRUIT.get()));
    }

    @Test
    void scissorsTurnPapermakingBlockIntoResultAndAmethystIntoShard() {
        place(CANOPY_TREE_FOLIAGE.get(), P);
        ItemStack scissors = s(SCISSORS, 1);
        // Scissors on the foliage leave air, drop one key and lose one durability.
        assertEquals(InteractionResult.SUCCESS, useItemOn(scissors, P, Direction.UP));
        assertTrue(level.m_8055_(P).m_60795_());
        assertEquals(1, dropped(KEY_UNDER_THE_LAKE.get()));
        assertEquals(1, scissors.m_41773_());
        level.m_46597_(P, Blocks.f_152491_.m_49966_());
        ItemStack amethyst = s(AMETHYST_SCISSORS, 1);
        // Amethyst scissors turn the Blocks.f_152491_ block into one Items.f_150999_ and take one
        // point of wear.
        assertEquals(InteractionResult.SUCCESS, useItemOn(amethyst, P, Direction.UP));
        assertEquals(1, dropped(Items.f_150999_));
        assertEquals(1, amethyst.m_41773_());
        place(CANOPY_TREE_FOLIAGE.get(), P);
        // They cut foliage as well, which brings the dropped keys to 2.
        useItemOn(amethyst, P, Direction.UP);
        assertEquals(2, dropped(KEY_UNDER_THE_LAKE.get()));
    }

    @Test
    void scissorsLeaveOtherBlocks() {
        ItemStack scissors = s(SCISSORS, 1);
        // On the block at P.m_7495_() the scissors do nothing: no success, the block stays, no
        // wear and no drops.
        assertNotEquals(InteractionResult.SUCCESS, useItemOn(scissors, P.m_7495_(), Direction.UP));
        assertFalse(level.m_8055_(P.m_7495_()).m_60795_());
        assertEquals(0, scissors.m_41773_());
        assertTrue(drops(P).isEmpty());
    }
}
