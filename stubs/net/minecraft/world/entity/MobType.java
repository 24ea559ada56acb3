// Stand-in for the game's net.minecraft.world.entity.MobType: creature kinds (undead for zombies).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType(), f_21641_ = new MobType();
}
