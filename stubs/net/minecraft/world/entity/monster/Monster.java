// Stand-in for the game's net.minecraft.world.entity.monster.Monster: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<?> type, Level level, double speed) { super(type, level, speed); }

    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
