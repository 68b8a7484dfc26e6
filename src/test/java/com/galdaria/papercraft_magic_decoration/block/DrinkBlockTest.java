/*
 * Checks the drink blocks through player actions in a test level: placing drinks, stacking up to
 * four on one block, taking them back by hand, knocking one off with a thrown entity, saving and
 * loading the block entity, and placing a boxed pack. Every test works at pos. The helpers read
 * back how many of an item the player holds, the count property at pos and the block entity at
 * pos. held() scans the whole inventory list, so returned drinks are counted wherever they land.
 */
package com.galdaria.papercraft_magic_decoration.block;

import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector2i;
import org.junit.jupiter.api.Test;

class DrinkBlockTest extends ModTestBase {
    final BlockPos pos = new BlockPos(0, 1, 0);

    int held(Item item) {
        // Sums stack sizes over the whole main inventory list, so two slots holding 1 and 3 of the
        // same item give 4.
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    int count() {
        // The property object comes from the registered coffee block, so this reading only means
        // something while pos holds a block with that property.
        return level.m_8055_(pos).m_61143_(((DrinkBlock) ModBlocks.DIPLOMATICO_COFFEE.get()).getCountProperty());
    }

    DrinkBlockEntity be() {
        return (DrinkBlockEntity) level.m_7702_(pos);
    }

    {
        player.m_150109_().f_35977_ = 8; // what is given back lands in slot 0, the hand stays empty
        // Runs before every test, because JUnit builds a new instance for each test method, so
        // each test starts with this block at pos.m_7495_().
        level.m_46597_(pos.m_7495_(), Blocks.f_50493_.m_49966_());
    }

    @Test
    void bottleDrinkIsTakenByHandAndKnockedOffByProjectile() {
        place(ModItems.DIONYSUS.get(), pos);
        assertSame(ModBlocks.DIONYSUS.get(), level.m_8055_(pos).m_60734_());
        use(pos);
        assertTrue(level.m_8055_(pos).m_60795_());
        assertEquals(1, held(ModItems.DIONYSUS.get()));

        place(ModItems.DIONYSUS.get(), pos);
        Entity vodka = ModEntities.THROWN_VODKA.get().m_20615_(level);
        // The entity starts 1.5 above the drink's y of 1 with a y movement of -1; five ticks leave
        // it margin to reach and hit the drink.
        vodka.m_6034_(0.5, 2.5, 0.5);
        vodka.m_20256_(new Vec3(0, -1, 0));
        level.m_7967_(vodka);
        for (int i = 0; i < 5; i++) vodka.m_8119_();
        assertTrue(level.m_8055_(pos).m_60795_());
        assertTrue(drops(pos).stream().anyMatch(e -> e.m_32055_().m_150930_(ModItems.DIONYSUS.get())));

        // Water is set first, so taking the drink back must restore the water rather than leave
        // air.
        level.m_46597_(pos, Blocks.f_49990_.m_49966_());
        place(ModItems.DIONYSUS.get(), pos);
        use(pos);
        assertSame(Blocks.f_49990_, level.m_8055_(pos).m_60734_(), "a drink placed in water leaves the water");
    }

    @Test
    void drinkOnItsBlockAddsOneAndDrinkingGivesBottleExceptInCreative() {
        place(ModItems.DIPLOMATICO_COFFEE.get(), pos);
        ItemStack stack = new ItemStack(ModItems.DIPLOMATICO_COFFEE.get(), 3);
        // The block starts with one drink; using a stack of 3 on it adds one, so the count goes 1
        // to 2, the stack 3 to 2, and the new drink fills item slot 1.
        useItemOn(stack, pos, Direction.UP);
        assertEquals(2, count());
        assertEquals(2, stack.m_41613_());
        assertTrue(be().getItems().get(1).m_150930_(ModItems.DIPLOMATICO_COFFEE.get()));

        // Finishing the use takes one from the stack and hands back one bottle; with the creative
        // flag set, the second call adds no bottle, so the count stays 1.
        stack.m_41671_(level, player);
        assertEquals(1, stack.m_41613_());
        assertEquals(1, held(Items.f_42590_));
        player.m_150110_().f_35937_ = true;
        stack.m_41671_(level, player);
        assertEquals(1, held(Items.f_42590_));
    }

    @Test
    void packPlacesBoxedBlockWithFourDrinks() {
        place(ModItems.PACK_OF_GUANG_S.get(), pos);
        BlockState state = level.m_8055_(pos);
        // A pack places a block already at four, with BOXED set and every item slot holding the
        // single drink.
        assertEquals(4, state.m_61143_(((DrinkBlock) ModBlocks.GUANG_S.get()).getCountProperty()));
        assertTrue(state.m_61143_(BoxedDrinkBlock.BOXED));
        assertTrue(be().getItems().stream().allMatch(s -> s.m_150930_(ModItems.GUANG_S.get())));
    }

    @Test
    void offsetAndItemsSurviveSaveAndLoad() {
        place(ModItems.DIPLOMATICO_COFFEE.get(), pos);
        Vector2i o = be().getOffset();
        // The offset is chosen at placement, so a zero vector here means placement shifted
        // nothing.
        assertNotEquals(new Vector2i(), o, "placing shifts the drink by whole steps");
        AABB box = level.m_8055_(pos).m_60734_().m_5940_(level.m_8055_(pos), level, pos, null).m_83215_();
        // Each offset step moves the shape a quarter block from a base of 5/16; an x offset of 1
        // gives 5/16 + 1/4 = 0.5625.
        assertEquals(5 / 16.0 + o.x() / 4.0, box.f_82288_, "the shape follows the offset");
        assertEquals(5 / 16.0 + o.y() / 4.0, box.f_82290_);
        // Changes the offset after placement; the fresh entity below must read back 2 and -1 from
        // the saved tag.
        be().getOffset().set(2, -1);
        BlockState state = level.m_8055_(pos);
        // The fresh entity comes from the block, not from the level, so its values can only come
        // from the loaded tag.
        DrinkBlockEntity loaded = (DrinkBlockEntity) ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        loaded.m_142466_(be().m_187482_());
        assertEquals(2, loaded.getOffset().x());
        assertEquals(-1, loaded.getOffset().y());
        assertTrue(loaded.getItems().get(0).m_150930_(ModItems.DIPLOMATICO_COFFEE.get()));
    }

    @Test
    void fullBlockRefusesAnotherBreakingDropsAndLastDrinkTakenRemovesBlock() {
        place(ModItems.DIPLOMATICO_COFFEE.get(), pos);
        // The first three uses raise the count from 1 to 4; with the block full, the fourth drink
        // becomes a new block at pos.m_7494_(), as the next assertion checks.
        for (int i = 0; i < 4; i++) useItemOn(new ItemStack(ModItems.DIPLOMATICO_COFFEE.get()), pos, Direction.UP);
        assertEquals(4, count());
        assertSame(ModBlocks.DIPLOMATICO_COFFEE.get(), level.m_8055_(pos.m_7494_()).m_60734_());
        useItemOn(new ItemStack(ModItems.DIPLOMATICO_COFFEE.get()), pos.m_7494_(), Direction.UP);
        // After the extra use that upper block holds two drinks, and breaking it drops both.
        breakBlock(pos.m_7494_());
        assertEquals(2, drops(pos).stream().filter(e -> e.m_32055_().m_150930_(ModItems.DIPLOMATICO_COFFEE.get())).count());

        // Each hand use takes the highest filled slot: the count going 4 to 3 empties slot 3, and
        // so on down to 1, which empties slot 1.
        for (int i = 3; i > 0; i--) {
            use(pos);
            assertEquals(i, count());
            assertTrue(be().getItems().get(i).m_41619_());
        }
        // Taking the last drink removes the block, so the player now holds all four: three from
        // the loop and this one.
        use(pos);
        assertSame(Blocks.f_50016_, level.m_8055_(pos).m_60734_());
        assertEquals(4, held(ModItems.DIPLOMATICO_COFFEE.get()));
    }
}
