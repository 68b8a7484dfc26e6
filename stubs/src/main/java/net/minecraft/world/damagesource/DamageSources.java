// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.f_268515_);
    }

    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource(DamageTypes.f_268679_, projectile, thrower);
    }
}
