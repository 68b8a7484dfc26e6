/*
 * Defines a throwable item projectile that adds nothing to ThrowableItemProjectile except its
 * default item, so flight and hits follow the parent class.
 */
package com.galdaria.papercraft_magic_decoration.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Thrown item drawn by ThrownItemRenderer with its default item.
 */
public class ThrownVodkaEntity extends ThrowableItemProjectile {
    public ThrownVodkaEntity(EntityType<? extends ThrownVodkaEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Returns Items.f_42590_, the same fixed item as the other thrown bottles in this package.
     */
    @Override
    protected Item m_7881_() {
        return Items.f_42590_;
    }
}
