// Stand-in for the game's net.minecraft.world.entity.projectile.ThrownTrident: a thrown trident hitting for 8.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    /**
     * The stack is ignored; the game's trident keeps it for pickup and enchantments.
     */
    public ThrownTrident(Level level, LivingEntity owner, ItemStack stack) {
        super(EntityType.TRIDENT, level, owner);
    }

    @Override protected DamageSource damageSource() { return DamageSources.trident(this, owner); }
    @Override protected float damage(double speed) { return 8.0F; }
}
