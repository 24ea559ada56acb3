// Stand-in for the game's net.minecraft.world.entity.projectile.Arrow: an arrow shot by a living entity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity owner) { super(EntityType.ARROW, level, owner); }
}
