// Stand-in for the game's net.minecraft.world.entity.monster.Husk: a desert zombie with its own sounds; turns into a zombie under water.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Husk extends Zombie {
    public Husk(Level level) { super(EntityType.HUSK, level); }

    @Override protected SoundEvent ambientSound() { return SoundEvents.HUSK_AMBIENT; }
    @Override protected SoundEvent hurtSound() { return SoundEvents.HUSK_HURT; }
    @Override protected SoundEvent deathSound() { return SoundEvents.HUSK_DEATH; }
    @Override protected SoundEvent stepSound() { return SoundEvents.HUSK_STEP; }
    @Override protected EntityType<? extends Zombie> conversionType() { return EntityType.ZOMBIE; }
}
