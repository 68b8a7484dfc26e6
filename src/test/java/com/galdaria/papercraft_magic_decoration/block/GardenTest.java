/*
 * Exercises the garden blocks in a test level: the trowel and the dirt hole it digs, the hole's
 * four-slot menu, the spore plate hung under its block, the umbrella cashew crop under canopy
 * foliage, and template saplings. The helpers share pos and the level. at() reads the state fresh
 * on each call, randomTicks() drives growth, dig() makes a hole with the shared trowel, and hang()
 * places an item against the underside of a block set above pos. Because the trowel is one field,
 * its damage adds up across dig() calls within a test, while each new test instance starts it at
 * zero.
 */
package com.galdaria.papercraft_magic_decoration.block;

import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.PaperKiteManor;
import com.galdaria.papercraft_magic_decoration.blockentity.DirtHoleBlockEntity;
import com.galdaria.papercraft_magic_decoration.block.crop.UmbrellaCashewBlock;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.Fluids;

import org.junit.jupiter.api.Test;

class GardenTest extends ModTestBase {
    /**
     * The tests use this block where a wrong place is needed; in the sapling test it occupies room
     * the second tree would need.
     */
    static final BlockState LOG = Blocks.f_152491_.m_49966_();
    final BlockPos pos = new BlockPos(0, 1, 0);
    final ItemStack trowel = new ItemStack(ModItems.GARDEN_TROWEL.get());

    int count(ItemLike item) {
        // Sums counts over the item entities that drops(pos) returns, so drops of 3 and 4 give 7.
        return drops(pos).stream().filter(e -> e.m_32055_().m_150930_(item.m_5456_())).mapToInt(e -> e.m_32055_().m_41613_()).sum();
    }

    BlockState at(BlockPos p) {
        return level.m_8055_(p);
    }

    void randomTicks(BlockPos p, int n) {
        // Reads the state again before every call because a tick can change it; once the block
        // reports it takes no random ticks, the remaining rounds do nothing, as with a filled
        // plate.
        for (int i = 0; i < n; i++) if (at(p).m_60734_().m_6724_(at(p))) at(p).m_60734_().m_213898_(at(p), level, p, level.m_213780_());
    }

    boolean is(BlockPos p, BooleanProperty prop) {
        return at(p).m_61143_(prop);
    }

    void dig(BlockPos p) {
        // Sets p to Blocks.f_50493_ first, so the trowel always has a block it can dig.
        level.m_46597_(p, Blocks.f_50493_.m_49966_());
        useItemOn(trowel, p, Direction.UP);
    }

    void hold(ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    Block hang(ItemLike item, Block above) {
        // The block above pos is set first, so the item used on its downward face is placed at
        // pos; the result is whatever then stands at pos, which is air if placement was refused.
        level.m_46597_(pos.m_7494_(), above.m_49966_());
        useItemOn(new ItemStack(item), pos.m_7494_(), Direction.DOWN);
        return at(pos).m_60734_();
    }

    @Test
    void trowelDigsAHoleAndWears() {
        level.m_46597_(pos, Blocks.f_50440_.m_49966_());
        // One dig costs one point of durability.
        assertEquals(InteractionResult.SUCCESS, useItemOn(trowel, pos, Direction.UP));
        assertTrue(at(pos).m_60713_(ModBlocks.DIRT_HOLE.get()));
        assertFalse(is(pos, DirtHoleBlock.WATERLOGGED));
        assertEquals(1, trowel.m_41773_());
    }

    @Test
    void trowelLeavesOtherBlocksCreativeKeepsItAndAHoleInWaterIsWaterlogged() {
        level.m_46597_(pos, Blocks.f_152491_.m_49966_());
        assertNotEquals(InteractionResult.SUCCESS, useItemOn(trowel, pos, Direction.UP));
        assertTrue(at(pos).m_60713_(Blocks.f_152491_));
        // With creative set, the dig below costs no durability, so the damage stays 0.
        player.m_150110_().f_35937_ = true;
        dig(pos.m_121945_(Direction.EAST));
        assertEquals(0, trowel.m_41773_());
        // The hole is placed into water and keeps it as its waterlogged state and fluid.
        level.m_46597_(pos.m_7494_(), Blocks.f_49990_.m_49966_());
        place(ModItems.DIRT_HOLE.get(), pos.m_7494_());
        assertTrue(is(pos.m_7494_(), DirtHoleBlock.WATERLOGGED));
        assertSame(Fluids.f_76193_, level.m_6425_(pos.m_7494_()).m_76152_());
    }

    @Test
    void dirtHoleMenuKeepsFourItemsThatDropOnBreak() {
        dig(pos);
        use(pos);
        DirtHoleContainer menu = assertInstanceOf(DirtHoleContainer.class, player.f_36096_);
        // Menu slots 0 to 3 get 1, 2, 3 and 4 bottles, 10 in all; that is the bottle total dropped
        // when the hole breaks, next to the hole item itself.
        for (int i = 0; i < 4; i++) menu.f_38839_.get(i).m_5852_(new ItemStack(Items.f_42590_, i + 1));
        assertEquals(4, ((DirtHoleBlockEntity) level.m_7702_(pos)).getItems().getStackInSlot(3).m_41613_());
        breakBlock(pos);
        assertEquals(10, count(Items.f_42590_));
        assertEquals(1, count(ModItems.DIRT_HOLE.get()));
    }

    @Test
    void dirtHoleMenuRulesAndSavedContents() {
        dig(pos);
        hold(new ItemStack(ModItems.COFFEE_FRUIT.get()));
        // A held item makes the use pass without opening the menu; only an empty hand opens it
        // below.
        assertEquals(InteractionResult.PASS, use(pos));
        assertFalse(player.f_36096_ instanceof DirtHoleContainer);
        hold(ItemStack.f_41583_);
        use(pos);
        DirtHoleContainer menu = (DirtHoleContainer) player.f_36096_;
        for (int i = 0; i < 4; i++) menu.f_38839_.get(i).m_5852_(new ItemStack(Items.f_42590_, i + 1));
        player.m_150109_().m_36054_(new ItemStack(ModItems.VITALITY_SPORES.get()));
        // Once spores sit in the player inventory, menu.m_7648_ on index 31 must hand back an
        // empty stack.
        assertTrue(menu.m_7648_(player, 31).m_41619_());
        // Moving slot 0 out sends its single bottle to index 8 of the player's list, which leaves
        // 2 + 3 + 4 = 9 bottles in the hole.
        menu.m_7648_(player, 0);
        assertTrue(player.m_150109_().f_35974_.get(8).m_150930_(Items.f_42590_));
        assertTrue(menu.m_6875_(player));
        BlockPos copy = pos.m_121945_(Direction.EAST);
        dig(copy);
        ((DirtHoleBlockEntity) level.m_7702_(copy)).m_142466_(level.m_7702_(pos).m_187482_());
        breakBlock(pos);
        // Breaking the hole ends the menu's validity.
        assertFalse(menu.m_6875_(player));
        breakBlock(copy);
        // The two holes drop 9 bottles each, which gives 18.
        assertEquals(18, count(Items.f_42590_));
    }

    @Test
    void sporesPlateFillsUnderItsBlockAndIsHarvestedByBottleOrDispenser() {
        Block plate = hang(ModBlocks.SPORES_COLLECTION_PLATE.get(), Blocks.f_152540_);
        // Forty random ticks fill the plate under its block; plate.m_6782_ then reads 15.
        randomTicks(pos, 40);
        assertEquals(15, plate.m_6782_(at(pos), level, pos));
        ItemStack bottles = new ItemStack(Items.f_42590_, 2);
        hold(bottles);
        // The hand use takes one of the two bottles and brings the reading back to 0.
        assertEquals(InteractionResult.SUCCESS, use(pos));
        assertEquals(0, plate.m_6782_(at(pos), level, pos));
        randomTicks(pos, 40);
        // After a refill, a dispenser two blocks west and facing east runs the bottle behaviour
        // with the last bottle, so the stack ends at 0 and FILLED is cleared.
        BlockPos dispenser = pos.m_5484_(Direction.WEST, 2);
        level.m_46597_(dispenser, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        DispenserBlock.f_52661_.get(Items.f_42590_).m_6115_(new BlockSource(level, dispenser), bottles);
        assertEquals(0, bottles.m_41613_());
        assertFalse(is(pos, SporesCollectionPlateBlock.FILLED));
        // Two spore items are expected among the drops at pos.
        assertEquals(2, count(ModItems.VITALITY_SPORES.get()));
    }

    @Test
    void sporesPlateNeedsItsBlockAndABottleAndTheDispenserFallsBackToTheBottle() {
        Block plate = hang(ModBlocks.SPORES_COLLECTION_PLATE.get(), Blocks.f_152491_);
        // Hung under Blocks.f_152491_, the plate gets no fill from forty ticks.
        randomTicks(pos, 40);
        assertFalse(is(pos, SporesCollectionPlateBlock.FILLED));
        // Forcing FILLED shows that a filled plate stops taking random ticks.
        level.m_46597_(pos, at(pos).m_61124_(SporesCollectionPlateBlock.FILLED, true));
        assertFalse(plate.m_6724_(at(pos)));
        hold(ItemStack.f_41583_);
        // An empty hand leaves the plate filled.
        use(pos);
        assertTrue(is(pos, SporesCollectionPlateBlock.FILLED));
        BlockPos dispenser = pos.m_121945_(Direction.WEST);
        level.m_46597_(dispenser, Blocks.f_50061_.m_49966_().m_61124_(DispenserBlock.f_52659_, Direction.EAST));
        // Here the dispenser's bottle is not used on the plate: FILLED stays set and the bottle
        // shows up as one dropped item.
        DispenserBlock.f_52661_.get(Items.f_42590_).m_6115_(new BlockSource(level, dispenser), new ItemStack(Items.f_42590_));
        assertTrue(is(pos, SporesCollectionPlateBlock.FILLED));
        assertEquals(1, count(Items.f_42590_));
    }

    @Test
    void umbrellaCashewHangsUnderFoliageMaturesAndIsHarvested() {
        Block block = hang(ModItems.UMBRELLA_CASHEW.get(), ModBlocks.CANOPY_TREE_FOLIAGE.get());
        assertInstanceOf(UmbrellaCashewBlock.class, block);
        // The crop gives off light level 15 as soon as it is placed.
        assertEquals(15, block.getLightEmission(at(pos), level, pos));
        // Sixty random ticks bring it to MATURE, and an empty-hand use then harvests it and clears
        // MATURE.
        randomTicks(pos, 60);
        assertTrue(is(pos, UmbrellaCashewBlock.MATURE));
        hold(ItemStack.f_41583_);
        assertEquals(InteractionResult.SUCCESS, use(pos));
        assertFalse(is(pos, UmbrellaCashewBlock.MATURE));
        UmbrellaCashewBlock crop = (UmbrellaCashewBlock) block;
        // Runs up to 30 rounds of the crop's check-then-apply, stopping once crop.m_7370_ turns
        // false; the bound keeps the loop finite if it never does.
        for (int i = 0; i < 30 && crop.m_7370_(level, pos, at(pos), false); i++)
            if (crop.m_214167_(level, level.m_213780_(), pos, at(pos))) crop.m_214148_(level, level.m_213780_(), pos, at(pos));
        breakBlock(pos);
        // Breaking it afterwards yields two glow cashews and the crop item itself.
        assertEquals(2, count(ModItems.GLOW_CASHEWS.get()));
        assertEquals(1, count(ModItems.UMBRELLA_CASHEW.get()));
    }

    @Test
    void umbrellaCashewRefusesOtherPlacesAndHarvestsOnlyMatureWithAnEmptyHand() {
        // Under Blocks.f_152491_ placement is refused, so the block at pos is air.
        assertTrue(hang(ModItems.UMBRELLA_CASHEW.get(), Blocks.f_152491_).m_49966_().m_60795_());
        level.m_46597_(pos.m_7494_(), ModBlocks.CANOPY_TREE_FOLIAGE.get().m_49966_());
        // The top face of the foliage is refused outright with FAIL.
        assertEquals(InteractionResult.FAIL, useItemOn(new ItemStack(ModItems.UMBRELLA_CASHEW.get()), pos.m_7494_(), Direction.UP));
        Block crop = hang(ModItems.UMBRELLA_CASHEW.get(), ModBlocks.CANOPY_TREE_FOLIAGE.get());
        // The crop's default state reports that it cannot stand at the position east of pos.
        assertFalse(crop.m_49966_().m_60710_(level, pos.m_121945_(Direction.EAST)));
        hold(ItemStack.f_41583_);
        // Immature with an empty hand: no harvest.
        assertNotEquals(InteractionResult.SUCCESS, use(pos));
        level.m_46597_(pos, at(pos).m_61124_(UmbrellaCashewBlock.MATURE, true));
        // Forced to MATURE but with a bottle in hand: still no harvest, and MATURE stays.
        hold(new ItemStack(Items.f_42590_));
        assertNotEquals(InteractionResult.SUCCESS, use(pos));
        assertTrue(is(pos, UmbrellaCashewBlock.MATURE));
        breakBlock(pos);
        // Breaking the mature crop gives one glow cashew.
        assertEquals(1, count(ModItems.GLOW_CASHEWS.get()));
        hang(ModItems.UMBRELLA_CASHEW.get(), ModBlocks.CANOPY_TREE_FOLIAGE.get());
        // Removing the foliage takes the crop down with it; with the earlier break, that makes two
        // crop items.
        level.m_46597_(pos.m_7494_(), Blocks.f_50016_.m_49966_());
        assertTrue(at(pos).m_60795_(), "the cashew falls with its foliage");
        assertEquals(2, count(ModItems.UMBRELLA_CASHEW.get()));
    }

    void sapling(BlockPos p) {
        // Sets p.m_7495_() first, so the sapling placement has its block to stand on.
        level.m_46597_(p.m_7495_(), Blocks.f_50493_.m_49966_());
        place(ModItems.CANOPY_TREE_SAPLING.get(), p);
    }

    void grow(BlockPos p) {
        ((SaplingBlock) at(p).m_60734_()).m_214148_(level, level.m_213780_(), p, at(p));
    }

    @Test
    void templateSaplingGrowsWhereThereIsRoomAndWaitsElsewhere() {
        BlockPos other = pos.m_5484_(Direction.EAST, 10);
        sapling(pos);
        sapling(other);
        // LOG at offset (-1, 1, 1) from the second sapling takes room that its tree needs, so that
        // sapling has to wait.
        level.m_46597_(other.m_7918_(-1, 1, 1), LOG);
        // Each sapling gets two growth calls; a tree is expected only after both.
        for (int i = 0; i < 2; i++) {
            grow(pos);
            grow(other);
        }
        assertEquals(Blocks.f_49999_, at(pos.m_7918_(0, 2, 0)).m_60734_());
        // An umbrella cashew hangs under the crown.
        useItemOn(new ItemStack(ModItems.UMBRELLA_CASHEW.get()), pos.m_7918_(1, 3, 1), Direction.DOWN);
        // Used on the downward face at (1, 3, 1), the crop ends up one block lower, at (1, 2, 1).
        assertTrue(at(pos.m_7918_(1, 2, 1)).m_60713_(ModBlocks.UMBRELLA_CASHEW.get()));
        assertEquals(ModBlocks.CANOPY_TREE_SAPLING.get(), at(other).m_60734_());
    }

    @Test
    void templateSaplingWaitsForAMissingTemplateAndKeepsWhatItsAirCovers() {
        // A sapling whose only template name points to no resource.
        Block missing = new TemplateSaplingBlock(BlockBehaviour.Properties.m_284310_(), new ResourceLocation[]{PaperKiteManor.resourceLocation("no_such_tree")});
        level.m_46597_(pos, missing.m_49966_());
        grow(pos);
        grow(pos);
        // Two growth calls with a missing template leave the sapling in place instead of failing.
        assertEquals(missing, at(pos).m_60734_());
        BlockPos tree = pos.m_5484_(Direction.EAST, 10);
        sapling(tree);
        // Water sits where the tree's template would put air.
        level.m_46597_(tree.m_7918_(1, 1, 0), Blocks.f_49990_.m_49966_());
        grow(tree);
        grow(tree);
        assertEquals(Blocks.f_49999_, at(tree).m_60734_());
        // Growth keeps that water, so the template's air does not overwrite blocks that are
        // already there.
        assertTrue(at(tree.m_7918_(1, 1, 0)).m_60713_(Blocks.f_49990_));
    }
}
