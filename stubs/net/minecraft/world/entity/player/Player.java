// Stand-in for the game's net.minecraft.world.entity.player.Player: a player with a game mode; creative and spectator take no damage.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import standin.Report;

public abstract class Player extends LivingEntity {
    protected GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level) { super(EntityType.PLAYER, level, 0.1); }

    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    @Override protected SoundEvent hurtSound() { return SoundEvents.PLAYER_HURT; }
    @Override protected SoundEvent deathSound() { return SoundEvents.PLAYER_DEATH; }

    /**
     * Refuses all damage in creative or spectator; the game still lets damage that bypasses
     * invulnerability, such as the void, through.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { return !m_5833_() && !m_7500_() && super.m_6469_(source, amount); }

    // A sound only this player hears.
    public void m_6330_(SoundEvent s, SoundSource source, float volume, float pitch) {
        Report.line("sound " + s + " to " + this + " vol " + Level.fmt(volume) + " pitch " + Level.fmt(pitch) + Level.missing(s));
    }
}
