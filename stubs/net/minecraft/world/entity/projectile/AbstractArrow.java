// Stand-in for the game's net.minecraft.world.entity.projectile.AbstractArrow: a projectile hitting for base damage x speed.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<?> type, Level level, LivingEntity owner) { super(type, level, owner); }

    public void m_36781_(double damage) { baseDamage = damage; }

    @Override protected DamageSource damageSource() { return DamageSources.arrow(this, owner); }
    /**
     * No critical bonus here; the game adds random extra damage to critical arrows.
     */
    @Override protected float damage(double speed) { return (float) Math.ceil(baseDamage * speed); }
}
