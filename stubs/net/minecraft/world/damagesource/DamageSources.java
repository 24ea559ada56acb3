// Stand-in for the game's net.minecraft.world.damagesource.DamageSources: the damage kinds the host makes.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class DamageSources {
    private DamageSources() {}

    public static DamageSource inFire() { return new DamageSource("inFire", null, null, DamageTypeTags.f_268745_); }
    public static DamageSource onFire() { return new DamageSource("onFire", null, null, DamageTypeTags.f_268745_); }
    public static DamageSource lava() { return new DamageSource("lava", null, null, DamageTypeTags.f_268745_); }
    /**
     * Has no tags here, though the game puts fall damage in the is_fall tag.
     */
    public static DamageSource fall() { return new DamageSource("fall", null, null); }
    public static DamageSource generic() { return new DamageSource("generic", null, null); }
    public static DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public static DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource("arrow", arrow, owner, DamageTypeTags.f_268524_); }
    public static DamageSource trident(Entity trident, Entity owner) { return new DamageSource("trident", trident, owner, DamageTypeTags.f_268524_); }
    public static DamageSource explosion(Entity cause) { return new DamageSource("explosion", cause, cause, DamageTypeTags.f_268415_); }
}
