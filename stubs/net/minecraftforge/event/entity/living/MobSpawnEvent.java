// Stand-in for Forge's net.minecraftforge.event.entity.living.MobSpawnEvent: a mob spawning; FinalizeSpawn comes before it joins.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityEvent;

public abstract class MobSpawnEvent extends EntityEvent {
    protected MobSpawnEvent(Mob mob) { super(mob); }

    @Override public Mob getEntity() { return (Mob) super.getEntity(); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        /**
         * Unlike Forge's FinalizeSpawn, this one is not cancelable, so setCanceled throws.
         */
        public FinalizeSpawn(Mob mob) { super(mob); }
    }
}
