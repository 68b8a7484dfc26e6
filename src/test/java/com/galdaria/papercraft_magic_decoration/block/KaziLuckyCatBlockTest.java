/*
 * Checks the two-high lucky cat block. Placement needs room above, the upper half opens the menu
 * and triggers the animation held by the lower half's entity, and breaking the upper half takes
 * both halves. In survival that break gives one drop; in creative it gives none and keeps water
 * that was at P. P sits at y 64 with UP directly above it, and put() uses a cat item on P's upper
 * face.
 */
package com.galdaria.papercraft_magic_decoration.block;

import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.blockentity.KaziLuckyCatBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.inventory.container.KaziLuckyCatContainer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class KaziLuckyCatBlockTest extends ModTestBase {
    static final BlockPos P = new BlockPos(0, 64, 0), UP = P.m_7494_();

    InteractionResult put() {
        return useItemOn(new ItemStack(ModItems.KAZI_LUCKY_CAT.get()), P, Direction.UP);
    }

    BlockState at(BlockPos pos) {
        return level.m_8055_(pos);
    }

    @Test
    void twoHighMenuAndAnimationFromUpperHalf() {
        // With the player turned to 90, the placed cat faces EAST.
        player.m_146922_(90);
        level.m_46597_(UP, Blocks.f_50493_.m_49966_());
        // A block at UP leaves no room for the upper half, so placement fails.
        assertEquals(InteractionResult.FAIL, put());
        level.m_46597_(UP, Blocks.f_50016_.m_49966_());
        put();
        assertEquals(1, at(UP).m_61143_(KaziLuckyCatBlock.POSITION));
        assertEquals(Direction.EAST, at(UP).m_61143_(KaziLuckyCatBlock.f_54117_));
        // The lower half spans 3/16 to 13/16 in x and 2/16 to 14/16 in z over the full block
        // height.
        assertEquals(new AABB(0.1875, 0, 0.125, 0.8125, 1, 0.875), at(P).m_60734_().m_5940_(at(P), level, P, null).m_83215_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(InteractionResult.SUCCESS, use(UP));
        assertInstanceOf(KaziLuckyCatContainer.class, player.f_36096_);
        assertEquals(47, player.f_36096_.f_38839_.size());
        // The trigger is looked up on the entity at P, although the use was made on UP.
        assertNotNull(((KaziLuckyCatBlockEntity) level.m_7702_(P)).getAnimatableInstanceCache().getManagerForId(0)
                .getAnimationControllers().get("controller").getTriggeredAnimation());
        breakBlock(UP);
        assertTrue(at(P).m_60795_());
        // Breaking the upper half also clears P and leaves a single drop.
        assertEquals(1, drops(P).size());
    }

    @Test
    void creativeBreakOfUpperKeepsWaterBelowWithoutDrops() {
        level.m_46597_(P, Blocks.f_49990_.m_49966_());
        put();
        player.m_150110_().f_35937_ = true;
        breakBlock(UP);
        // In creative the break leaves P's water, keeps the dry upper half air, and drops nothing.
        assertSame(Blocks.f_49990_, at(P).m_60734_());
        assertTrue(at(UP).m_60795_(), "the dry upper half leaves no water");
        assertEquals(0, drops(P).size());
    }
}
