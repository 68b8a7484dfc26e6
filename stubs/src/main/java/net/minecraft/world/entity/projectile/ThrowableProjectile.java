// Stand-in for Minecraft's ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    /**
     * Moves in 0.25-block steps and stops at any living entity or non-air block; Minecraft's tick
     * ray-traces instead, slows by 0.8 in water and skips gravity for no-gravity entities.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_213877_()) return;
        Vec3 motion = m_20184_();
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() / 0.25D));
        for (int i = 0; i < steps; i++) {
            m_146884_(m_20182_().m_82549_(motion.m_82490_(1.0D / steps)));
            for (LivingEntity hit : m_9236_().m_45976_(LivingEntity.class, m_20191_())) {
                if (hit != m_19749_()) {
                    m_6532_(new EntityHitResult(hit));
                    return;
                }
            }
            BlockPos pos = m_20183_();
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                m_6532_(new BlockHitResult(m_20182_(), Direction.UP, pos, false));
                return;
            }
        }
        m_20256_(m_20184_().m_82490_(0.99D).m_82520_(0.0D, -m_7139_(), 0.0D));
    }
}
