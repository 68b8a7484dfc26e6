package com.galdaria.papercraft_magic_decoration.effect;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Status effect that, when the remaining duration is a multiple of 20, gives each MONSTER-category
 * living entity within 32 blocks of the bearer two 30-tick effects, MobEffects.f_19597_ and
 * MobEffects.f_19613_, both at the bearer's amplifier.
 */
public class WinesAromaEffect extends BaseEffect {
    public WinesAromaEffect(int color) {
        super(color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        List<LivingEntity> targets = level.m_45976_(LivingEntity.class, new AABB(livingEntity.m_20183_()).m_82400_(32.0));
        // The bearer is left out even when it is itself a monster, so it never receives these
        // effects from its own aura.
        targets.stream().filter(e -> e != livingEntity && e.m_6095_().m_20674_() == MobCategory.MONSTER).forEach(e -> {
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, amplifier));
            e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 30, amplifier));
        });
    }
}
