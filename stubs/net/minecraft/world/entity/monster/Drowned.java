// Stand-in for the game's net.minecraft.world.entity.monster.Drowned: what a drowned zombie becomes.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Drowned extends Zombie {
    public Drowned(Level level) { super(EntityType.DROWNED, level); }

    @Override protected EntityType<? extends Zombie> conversionType() { return null; }
}
