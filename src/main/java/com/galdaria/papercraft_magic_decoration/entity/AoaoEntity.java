/*
 * Defines a pathfinding mob that GeckoLib renders from a per-entity cache; it has no goals and no
 * animation controllers, and differs from the other plain mobs here only in its attribute values.
 */
package com.galdaria.papercraft_magic_decoration.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Mob drawn by GeckoLib, with no goals and no animation controllers.
 */
public class AoaoEntity extends PathfinderMob implements GeoEntity {
    /**
     * Created from this entity when it is constructed, so every instance has its own cache,
     * returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AoaoEntity(EntityType<AoaoEntity> type, Level world) {
        super(type, world);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob's base builder and sets two attributes, to 0.25 and 20, returning the
        // builder unbuilt.
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22276_, 20);
    }

    /**
     * Left empty, so GeckoLib gets no controllers for this mob.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
