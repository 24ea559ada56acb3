// Stand-in for the game's net.minecraft.world.entity.projectile.Projectile: flies by its motion (gravity 0.05), hits the first living entity or solid block.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    protected final Entity owner;

    protected Projectile(EntityType<?> type, Level level, LivingEntity owner) {
        super(type, level);
        this.owner = owner;
        if (owner != null) m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 d = new Vec3(x, y, z).m_82541_();
        RandomSource r = m_217043_();
        double s = 0.0075 * inaccuracy;
        d = new Vec3(d.f_82479_ + r.m_188583_() * s, d.f_82480_ + r.m_188583_() * s, d.f_82481_ + r.m_188583_() * s).m_82490_(velocity);
        m_20334_(d.f_82479_, d.f_82480_, d.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))));
    }

    protected abstract DamageSource damageSource();

    protected abstract float damage(double speed);

    // In steps of at most 0.25 blocks, so a fast projectile cannot pass through a target.
    @Override
    protected void move() {
        Vec3 m = m_20184_();
        double speed = m.m_82553_();
        int n = Math.max(1, (int) Math.ceil(speed / 0.25));
        for (int i = 0; i < n; i++) {
            m_6034_(m_20185_() + m.f_82479_ / n, m_20186_() + m.f_82480_ / n, m_20189_() + m.f_82481_ / n);
            if (m_9236_().m_8055_(m_20183_()).m_280555_()) {
                // Removed on hitting a block; the game's arrows stick in the block and stay until
                // picked up or despawned.
                remove("hit block");
                return;
            }
            List<LivingEntity> hit = m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner && e.m_6084_());
            if (!hit.isEmpty()) {
                if (m_6060_()) hit.get(0).m_20254_(5);
                // Removed whether or not the hit was refused; a game arrow whose damage is refused
                // bounces back instead.
                hit.get(0).m_6469_(damageSource(), damage(speed));
                remove("hit");
                return;
            }
        }
        m_20334_(m.f_82479_ * 0.99, m.f_82480_ * 0.99 - (m_20068_() ? 0 : 0.05), m.f_82481_ * 0.99);
    }
}
