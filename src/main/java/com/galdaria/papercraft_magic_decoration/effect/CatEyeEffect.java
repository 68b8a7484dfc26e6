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
 * living entity other than the bearer, within 64 blocks, a 30-tick MobEffects.f_19619_ instance at
 * the bearer's amplifier.
 */
public class CatEyeEffect extends BaseEffect {
    public CatEyeEffect(int color) {
        super(color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        Level level = livingEntity.m_9236_();
        List<LivingEntity> targets = level.m_45976_(LivingEntity.class, new AABB(livingEntity.m_20183_()).m_82400_(64.0));
        // Each instance lasts 30 ticks, longer than the 20-tick gap between applications, so it is
        // reapplied before it runs out while the target stays in range.
        targets.stream().filter(e -> e != livingEntity && e.m_6095_().m_20674_() == MobCategory.MONSTER).forEach(e -> e.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 30, amplifier)));
    }
}
