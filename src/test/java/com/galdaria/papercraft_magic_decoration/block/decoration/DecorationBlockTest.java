/*
 * Exercises the decoration blocks in the ModTestBase world by placing items on a cell's top face,
 * breaking cells, using them with an empty hand, and reading back block states, block entities and
 * drops. The small helpers wrap those calls so each test reads as place, act, assert. multi
 * bundles the refuse, place and break cycle that every multi-cell shape must pass. All tests share
 * the origin P and the two facings. The list read through drops(P) keeps growing within a test, so
 * later drop counts are compared against earlier ones.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import static com.galdaria.papercraft_magic_decoration.init.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class DecorationBlockTest extends ModTestBase {
    /**
     * P sits at y 64, and the multi-cell tests lay their other cells east, west or above it.
     */
    static final BlockPos P = new BlockPos(0, 64, 0);
    static final Direction E = Direction.EAST, W = Direction.WEST;

    /**
     * Places by using the item on the UP face of pos, so the result is whatever that use returns,
     * FAIL when the placement is refused.
     */
    InteractionResult put(RegistryObject<Block> b, BlockPos pos) {
        return useItemOn(new ItemStack(b.get()), pos, Direction.UP);
    }

    BlockState at(BlockPos pos) {
        return level.m_8055_(pos);
    }

    /**
     * Returns the triggered animation of the controller keyed "controller", or null when nothing
     * has been triggered. The cast fails unless pos holds an AnimatedBlockEntity, so callers must
     * pass the cell that owns it.
     */
    Object anim(BlockPos pos) {
        return ((AnimatedBlockEntity) level.m_7702_(pos)).getAnimatableInstanceCache().getManagerForId(0)
                .getAnimationControllers().get("controller").getTriggeredAnimation();
    }

    /**
     * The hand is emptied first so use goes down the empty-hand path instead of placing the held
     * item.
     */
    InteractionResult empty(BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return use(pos);
    }

    // Places at cells[0] (refused while the last cell is taken); breaking the last cell clears all,
    // dropping once in survival and nothing more in creative.
    void multi(RegistryObject<Block> b, BlockPos... cells) {
        // Dirt in the last cell must make the placement at cells[0] fail without leaving a partial
        // block. Resetting that cell to air then lets both passes place.
        BlockPos last = cells[cells.length - 1];
        level.m_46597_(last, Blocks.f_50493_.m_49966_());
        assertEquals(InteractionResult.FAIL, put(b, cells[0]));
        assertTrue(at(cells[0]).m_60795_());
        level.m_46597_(last, Blocks.f_50016_.m_49966_());
        for (int i = 0; i < 2; i++) {
            // Each pass re-places after the previous break cleared every cell. The count staying
            // at 1 after pass 1 shows the flag set only on that pass suppresses the drop.
            player.m_150110_().f_35937_ = i == 1;
            put(b, cells[0]);
            for (BlockPos c : cells) assertTrue(at(c).m_60713_(b.get()), c + " " + i);
            breakBlock(last);
            for (BlockPos c : cells) assertTrue(at(c).m_60795_(), c + " " + i);
            assertEquals(1, drops(P).size());
        }
        // The one drop is the block's own item.
        assertSame(b.get().m_5456_(), drops(P).get(0).m_32055_().m_41720_());
    }

    @Test
    void singleFacesPlayerAndWaterlogs() {
        // This rotation is what the directional blocks below derive E from.
        player.m_146922_(90);
        var blocks = new RegistryObject[]{WATERLOGGED_DECORATION, DIRECTIONAL_WATERLOGGED_DECORATION,
                VARIANT_WATERLOGGED_DECORATION, ANIMATED_WATERLOGGED_DECORATION};
        for (int i = 0; i < 4; i++) {
            BlockPos pos = P.m_7918_(i, 0, 0);
            // Water goes in before placement so the block records the cell as waterlogged. The
            // copy placed one cell up, in air, must not be waterlogged.
            level.m_46597_(pos, Blocks.f_49990_.m_49966_());
            put(blocks[i], pos);
            BlockState s = at(pos);
            assertTrue(s.m_61143_(BlockStateProperties.f_61362_), "" + i);
            assertSame(Fluids.f_76193_, s.m_60819_().m_76152_());
            // Index 0 is not checked for FACING; only the three directional kinds are.
            if (i > 0) assertEquals(E, s.m_61143_(DecorationBlock.FACING));
            put(blocks[i], pos.m_7494_());
            assertFalse(at(pos.m_7494_()).m_61143_(BlockStateProperties.f_61362_));
        }
        // A directional block with no water involved also takes E.
        put(DIRECTIONAL_DECORATION, P.m_7495_());
        assertEquals(E, at(P.m_7495_()).m_61143_(DecorationBlock.FACING));
        // A freshly placed variant block starts at variant 0.
        assertEquals(0, at(P.m_7918_(2, 0, 0)).m_61143_(((DecorationBlock.HorizontalDirectional.Variant) VARIANT_WATERLOGGED_DECORATION.get()).getVariantProperty()));
    }

    @Test
    void animatedPlaysOnEmptyHand() {
        put(ANIMATED_DECORATION, P);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ANIMATED_DECORATION.get()));
        // Neither using it while holding its own item nor a sneaking empty-hand use may trigger
        // the animation. Only the plain empty-hand use does, and it returns SUCCESS.
        use(P);
        player.m_20260_(true);
        empty(P);
        assertNull(anim(P));
        player.m_20260_(false);
        assertEquals(InteractionResult.SUCCESS, empty(P));
        assertNotNull(anim(P));
        // A single-cell block's render box is exactly its own cube.
        assertEquals(new AABB(P), ((AnimatedBlockEntity) level.m_7702_(P)).getRenderBoundingBox());
    }

    @Test
    void multiCellAnimatedPlaysFromAnyCell() {
        put(ONE_BY_TWO_ANIMATED_DECORATION, P);
        // The west cell has no block entity of its own. Using it still triggers the animation on
        // the entity at P, whose render box spans x -1 to 1 and y 64 to 66.
        assertEquals(InteractionResult.SUCCESS, empty(P.m_121945_(W)));
        assertNotNull(anim(P));
        assertNull(level.m_7702_(P.m_121945_(W)));
        assertEquals(new AABB(-1, 64, 0, 1, 66, 1), ((AnimatedBlockEntity) level.m_7702_(P)).getRenderBoundingBox());
        BlockPos q = P.m_7918_(0, 0, 5);
        put(TWO_BY_THREE_VERTICAL_ANIMATED_DECORATION, q);
        // In the upright two-by-three shape, the upper west cell also forwards the use to the
        // entity at q.
        assertEquals(InteractionResult.SUCCESS, empty(q.m_121945_(W).m_7494_()));
        assertNotNull(anim(q));
    }

    @Test
    void oneByTwo() {
        multi(ONE_BY_TWO_DECORATION, P, P.m_121945_(W));
    }

    @Test
    void oneByThree() {
        // The cells are listed east then west, so multi blocks and breaks the west end. The extra
        // check breaks the east end instead. The flag multi left set still holds, so that break
        // adds no drop and the count stays at 1.
        multi(ONE_BY_THREE_DECORATION, P, P.m_121945_(E), P.m_121945_(W));
        put(ONE_BY_THREE_DECORATION, P);
        breakBlock(P.m_121945_(E));
        assertTrue(at(P).m_60795_() && at(P.m_121945_(W)).m_60795_());
        assertEquals(1, drops(P).size());
    }

    @Test
    void twoHigh() {
        multi(TWO_BY_ONE_VERTICAL_DECORATION, P, P.m_7494_());
    }

    @Test
    void twoByThreeUpright() {
        multi(TWO_BY_THREE_VERTICAL_DECORATION, P, P.m_121945_(E), P.m_121945_(W), P.m_7494_(),
                P.m_121945_(E).m_7494_(), P.m_121945_(W).m_7494_());
    }

    @Test
    void threeByThree() {
        BlockPos[] cells = new BlockPos[9];
        // Each NinePart maps to an x/z offset from P through getPosX and getPosY and is stored by
        // ordinal, so multi blocks and breaks the last part's cell.
        for (NinePart part : NinePart.values()) cells[part.ordinal()] = P.m_7918_(part.getPosX(), 0, part.getPosY());
        multi(THREE_BY_THREE_DECORATION, cells);
        // n captures the drop count before the explosions. Exploding one corner cell must clear
        // all nine cells and add exactly one drop.
        put(THREE_BY_THREE_DECORATION, P);
        int n = drops(P).size();
        BlockPos corner = P.m_7918_(1, 0, 1);
        at(corner).m_60734_().onBlockExploded(at(corner), level, corner, new Explosion(level, null, 1, 64, 1, 4));
        for (BlockPos c : cells) assertTrue(at(c).m_60795_());
        assertEquals(n + 1, drops(P).size());
        // An explosion that reaches the centre first drops its loot before telling the block.
        put(THREE_BY_THREE_DECORATION, P);
        // The static Block call adds the one expected drop. onBlockExploded afterwards must add
        // none while still clearing all nine cells, giving n + 2 in total.
        Block.m_49881_(at(P), level, P, null, null, ItemStack.f_41583_);
        at(P).m_60734_().onBlockExploded(at(P), level, P, new Explosion(level, null, 0, 64, 0, 4));
        for (BlockPos c : cells) assertTrue(at(c).m_60795_());
        assertEquals(n + 2, drops(P).size());
    }

    @Test
    void multiCellWaterloggingPerCell() {
        // Each cell keeps only its own water: a cell is waterlogged only if it held water before
        // placement.
        level.m_46597_(P, Blocks.f_49990_.m_49966_());
        put(TWO_BY_ONE_VERTICAL_WATERLOGGED_DECORATION, P);
        assertTrue(at(P).m_61143_(BlockStateProperties.f_61362_));
        assertFalse(at(P.m_7494_()).m_61143_(BlockStateProperties.f_61362_));
        BlockPos q = P.m_7918_(5, 0, 0);
        // Only the origin's east neighbour holds water here, so the origin cell stays dry and only
        // that neighbour is waterlogged.
        level.m_46597_(q.m_121945_(E), Blocks.f_49990_.m_49966_());
        put(TWO_BY_THREE_VERTICAL_WATERLOGGED_DECORATION, q);
        assertFalse(at(q).m_61143_(BlockStateProperties.f_61362_));
        assertTrue(at(q.m_121945_(E)).m_61143_(BlockStateProperties.f_61362_));
        BlockPos r = P.m_7918_(10, 0, 0);
        level.m_46597_(r, Blocks.f_49990_.m_49966_());
        put(ONE_BY_THREE_ANIMATED_WATERLOGGED_DECORATION, r);
        assertTrue(at(r).m_61143_(BlockStateProperties.f_61362_));
        assertFalse(at(r.m_121945_(E)).m_61143_(BlockStateProperties.f_61362_) || at(r.m_121945_(W)).m_61143_(BlockStateProperties.f_61362_));
        BlockPos t = P.m_7918_(15, 0, 0);
        level.m_46597_(t, Blocks.f_49990_.m_49966_());
        put(ONE_BY_TWO_WATERLOGGED_DECORATION, t);
        assertTrue(at(t).m_61143_(BlockStateProperties.f_61362_));
        assertFalse(at(t.m_121945_(W)).m_61143_(BlockStateProperties.f_61362_));
    }
}
