// Stand-in for Forge's net.minecraftforge.event.entity.living.MobSpawnEvent: a mob spawning; FinalizeSpawn comes before it joins.
package net.minecraftforge.event.entity.living;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
    private final ServerLevel level;

    protected MobSpawnEvent(Mob mob, ServerLevel level) { super(mob); this.level = level; }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevel getLevel() { return level; }

    public static class FinalizeSpawn extends MobSpawnEvent {
        public FinalizeSpawn(Mob mob, ServerLevel level) { super(mob, level); }
    }
}
