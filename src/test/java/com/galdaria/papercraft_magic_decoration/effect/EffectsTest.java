/*
 * Gives mod effects to the shared player from ModTestBase, ticks only that player, and checks the
 * player and the entities spawned near it. at places entities on the x axis, tick gives an
 * optional effect and then runs player ticks, and aura is the shared check for effects that reach
 * nearby monsters.
 */
package com.galdaria.papercraft_magic_decoration.effect;

import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModEffects;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class EffectsTest extends ModTestBase {
    /**
     * Bare PathfinderMob, so that MONSTER can be a type in MobCategory.MONSTER, the kind of entity
     * the effects must reach.
     */
    static class Monster extends PathfinderMob {
        Monster(EntityType<Monster> type, Level level) {
            super(type, level);
        }
    }

    static final EntityType<Monster> MONSTER = EntityType.Builder.<Monster>m_20704_(Monster::new, MobCategory.MONSTER).m_20712_("monster");

    /**
     * Spawns into the shared level at (x, 0, 0), so x alone sets where each entity stands along
     * the axis.
     */
    private LivingEntity at(EntityType<? extends LivingEntity> type, double x) {
        LivingEntity e = type.m_20615_(level);
        e.m_6034_(x, 0, 0);
        level.m_7967_(e);
        return e;
    }

    private void tick(MobEffect effect, int duration, int amplifier, int ticks) {
        if (effect != null) player.m_7292_(new MobEffectInstance(effect, duration, amplifier));
        for (int i = 0; i < ticks; i++) player.m_8119_();
    }

    /** Gives the effect for 41 ticks: it must reach monsters inside range on the 2nd and 22nd ticks only. */
    private void aura(MobEffect effect, double range, MobEffect... given) {
        // near stands 3 inside range and far stands 5 outside it, so range 64 puts them at 61 and
        // 69. The AOAO at 2 is inside range yet must be skipped.
        LivingEntity near = at(MONSTER, range - 3), far = at(MONSTER, range + 5), animal = at(ModEntities.AOAO.get(), 2);
        tick(effect, 41, 2, 1);
        assertFalse(near.m_21023_(given[0]));
        tick(null, 0, 0, 1);
        for (MobEffect g : given) {
            assertEquals(30, near.m_21124_(g).m_19557_());
            assertEquals(2, near.m_21124_(g).m_19564_());
            assertFalse(far.m_21023_(g) || animal.m_21023_(g));
            // Removing the effect lets the check on tick 22 see a new application rather than the
            // one from tick 2.
            near.m_21195_(g);
        }
        tick(null, 0, 0, 19);
        assertFalse(near.m_21023_(given[0]));
        tick(null, 0, 0, 1);
        assertTrue(near.m_21023_(given[given.length - 1]));
    }

    @Test
    void bloodThirstyDevilDrainsNearMonstersEveryTenTicksBelowHalfHealth() {
        // The player is set to 4 and tick 1 changes nothing. Tick 2 moves 3 from near (20 to 17)
        // to the player (4 to 7), while far at x = 10 and the AOAO keep 20. Ticks 3 to 11 change
        // nothing, and tick 12 repeats the transfer, giving 10 and 14.
        LivingEntity near = at(MONSTER, 2), far = at(MONSTER, 10), animal = at(ModEntities.AOAO.get(), 2);
        player.m_21153_(4);
        tick(ModEffects.BLOOD_THIRSTY_DEVIL.get(), 21, 1, 1);
        assertEquals(4, player.m_21223_());
        tick(null, 0, 0, 1);
        assertEquals(7, player.m_21223_());
        assertEquals(17, near.m_21223_());
        assertEquals(20, far.m_21223_());
        assertEquals(20, animal.m_21223_());
        tick(null, 0, 0, 9);
        assertEquals(7, player.m_21223_());
        tick(null, 0, 0, 1);
        assertEquals(10, player.m_21223_());
        assertEquals(14, near.m_21223_());
        // Giving the effect again and ticking once more must not lower near.
        tick(ModEffects.BLOOD_THIRSTY_DEVIL.get(), 10, 1, 1);
        assertEquals(14, near.m_21223_());
    }

    @Test
    void catEyeMakesMonstersGlowEveryTwentyTicks() {
        aura(ModEffects.CAT_EYE.get(), 64, MobEffects.f_19619_);
    }

    @Test
    void winesAromaSlowsAndWeakensMonstersEveryTwentyTicks() {
        aura(ModEffects.WINES_AROMA.get(), 32, MobEffects.f_19597_, MobEffects.f_19613_);
    }

    @Test
    void skyTractionLaunchesFromOpenGroundEveryTick() {
        // m_6853_(true) is set before the first two ticks and again before the last one, with one
        // tick at false in between. The DIRT_HOLE state placed at (0, 9, 0) must still leave the y
        // part of m_20184_() at 4.
        player.m_6853_(true);
        tick(ModEffects.SKY_TRACTION.get(), 10, 0, 2);
        assertEquals(4, player.m_20184_().f_82480_, 1e-9);
        assertEquals(0, player.m_21124_(MobEffects.f_19591_).m_19564_());
        player.m_6853_(false);
        tick(null, 0, 0, 1);
        player.m_6853_(true);
        level.m_46597_(new BlockPos(0, 9, 0), ModBlocks.DIRT_HOLE.get().m_49966_());
        tick(null, 0, 0, 1);
        assertEquals(4, player.m_20184_().f_82480_, 1e-9);
    }
}
