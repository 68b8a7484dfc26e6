/*
 * shoot() builds a bottle at the shooter, aims it and adds it to the level, and the hit handlers
 * deal damage and end it. An IShooterEntity shooter has its shoot flag set true on the throw and
 * false when the bottle hits anything.
 */
package com.galdaria.papercraft_magic_decoration.entity;

import com.galdaria.papercraft_magic_decoration.api.entity.IShooterEntity;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Bottle thrown by the black cat lobby boy: it hurts what it hits and breaks on any hit.
 */
public class ThrownFireWhiskeyEntity extends ThrowableItemProjectile {
    public ThrownFireWhiskeyEntity(EntityType<? extends ThrownFireWhiskeyEntity> type, Level level) {
        super(type, level);
    }

    public ThrownFireWhiskeyEntity(Level level, LivingEntity shooter) {
        super(ModEntities.THROWN_FIRE_WHISKEY.get(), shooter, level);
    }

    /**
     * Aims at the target's eyes, raised by a fifth of the horizontal distance to allow for the drop.
     */
    public static void shoot(LivingEntity shooter, LivingEntity target) {
        Level level = shooter.m_9236_();
        ThrownFireWhiskeyEntity whiskey = new ThrownFireWhiskeyEntity(level, shooter);
        double dx = target.m_20185_() - shooter.m_20185_();
        // The aim point is 1.1 below the target's m_20188_() height, measured from the bottle's
        // own starting height rather than the shooter's.
        double dy = target.m_20188_() - 1.1 - whiskey.m_20186_();
        double dz = target.m_20189_() - shooter.m_20189_();
        // Example: dx 6 and dz 8 give a horizontal distance of 10, so 2.0 is added to dy; the last
        // two arguments are 1.6F and 1.0F.
        whiskey.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 1.0F);
        // The flag is set before the bottle is added, so it is already true when the bottle enters
        // the level.
        if (shooter instanceof IShooterEntity s)
            s.setShoot(true);
        level.m_7967_(whiskey);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42590_;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Deals 4.0F to the entity hit, with a source built from this bottle and its owner
        // m_19749_().
        result.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 4.0F);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (this.m_19749_() instanceof IShooterEntity s)
            s.setShoot(false);
        // The owner's flag is reset without any side check, but m_146870_ runs only when the
        // level's f_46443_ is false.
        if (!this.m_9236_().f_46443_)
            this.m_146870_();
    }
}
