package com.galdaria.papercraft_magic_decoration.effect;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Status effect that, on remaining-duration values divisible by 10, lets its bearer drain nearby
 * monsters once m_21223_() is below half of m_21233_(). Each MONSTER-category living entity within
 * four blocks takes 2 + amplifier damage. The bearer gets m_5634_(2 + amplifier) once per target
 * hit, and a server level shows particles at each target's head height.
 */
public class BloodThirstyDevilEffect extends BaseEffect {
    public BloodThirstyDevilEffect(int color) {
        super(color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 10 == 0;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        if (livingEntity.m_21223_() >= livingEntity.m_21233_() / 2f) return;
        // The box is the bearer's block position grown by 4 on every side, and the query can
        // return the bearer itself, hence the e != livingEntity filter.
        List<LivingEntity> targets = level.m_45976_(LivingEntity.class, new AABB(livingEntity.m_20183_()).m_82400_(4.0));
        targets.stream().filter(e -> e != livingEntity && e.m_6095_().m_20674_() == MobCategory.MONSTER).forEach(e -> {
            e.m_6469_(livingEntity.m_269291_().m_269425_(), 2 + amplifier);
            livingEntity.m_5634_(2 + amplifier);
            if (level instanceof ServerLevel serverLevel)
                serverLevel.m_8767_(ParticleTypes.f_123797_, e.m_20185_(), e.m_20186_() + e.m_20206_(), e.m_20189_(), 5, 0.25, 0.2, 0.25, 0.02);
        });
    }
}
