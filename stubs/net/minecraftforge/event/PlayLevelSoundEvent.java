// Stand-in for Forge's net.minecraftforge.event.PlayLevelSoundEvent: a sound about to play in a level; may be changed or cancelled.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlayLevelSoundEvent extends Event {
    private final Level level;
    private final float volume, pitch;
    private Holder<SoundEvent> sound;

    public PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound, float volume, float pitch) {
        this.level = level; this.sound = sound; this.volume = volume; this.pitch = pitch;
    }

    public Level getLevel() { return level; }
    public Holder<SoundEvent> getSound() { return sound; }
    public void setSound(Holder<SoundEvent> sound) { this.sound = sound; }
    /**
     * Volume and pitch are fixed at construction; Forge's event has setters for them, keeps the
     * original values apart and carries a sound source, which this stub drops.
     */
    public float getNewVolume() { return volume; }
    public float getNewPitch() { return pitch; }

    public static class AtEntity extends PlayLevelSoundEvent {
        private final Entity entity;

        public AtEntity(Entity entity, Holder<SoundEvent> sound, float volume, float pitch) {
            super(entity.m_9236_(), sound, volume, pitch);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }

    public static class AtPosition extends PlayLevelSoundEvent {
        private final Vec3 position;

        public AtPosition(Level level, Vec3 position, Holder<SoundEvent> sound, float volume, float pitch) {
            super(level, sound, volume, pitch);
            this.position = position;
        }

        public Vec3 getPosition() { return position; }
    }
}
