package com.galdaria.papercraft_magic_decoration.effect;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Status effect checked on every tick: whenever the bearer's m_20096_() holds and the level's
 * m_46861_ holds for its block position, it plays SoundEvents.f_144243_ and adds an upward push of
 * 2 through m_246865_. When m_5776_() is false it also gives the bearer a 600-tick
 * MobEffects.f_19591_ instance.
 */
public class SkyTractionEffect extends BaseEffect {
    public SkyTractionEffect(int color) {
        super(color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        if (livingEntity.m_20096_() && level.m_46861_(livingEntity.m_20183_())) {
            level.m_247517_(null, livingEntity.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS);
            livingEntity.m_246865_(new Vec3(0, 2, 0));
            if (!level.m_5776_())
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 0));
        }
    }
}
