package com.example.zombiepursuit;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.PlayLevelSoundEvent;

/**
 * Swaps the game's zombie and husk sounds for the mod's, plays the chase and burning cues, and
 * starts the horde music for chased players.
 */
public final class SoundController {
    private static final String SUPPRESS_UNTIL_KEY = "zombie_pursuit.sound_suppressed_until";
    private static final String RAGE_TICKS_KEY = "zombie_pursuit.rage_ticks";
    private static final String SWING_CUE_KEY = "zombie_pursuit.swing_cue";
    private static final String IGNITE_CUE_KEY = "zombie_pursuit.ignite_cue";
    // Kept in the chased player's data, so one theme plays per player whatever zombie starts it.
    private static final String HORDE_MUSIC_TIME_KEY = "zombie_pursuit.horde_music_time";

    private static final int SUPPRESS_TICKS = 20;
    private static final int RAGE_INTERVAL_MIN = 40;
    private static final int RAGE_INTERVAL_MAX = 80;
    private static final long HORDE_MUSIC_INTERVAL = 1200L;
    private static final int LOUD_HORDE_COUNT = 11;
    private static final double HORDE_RADIUS = 30.0D;
    // How close a positioned sound must be to a zombie's feet to count as that zombie's.
    private static final double SOUND_MATCH_DISTANCE_SQ = 0.01D;

    private SoundController() {
    }

    /** Silences ambient sounds for the detection pause, so the alert plays alone. */
    public static void suppress(Zombie zombie) {
        // isSuppressed compares the level's time against this deadline. Suppressing at time 100
        // stores 120, and ambient groans stay silenced through time 119.
        zombie.getPersistentData().m_128356_(SUPPRESS_UNTIL_KEY, zombie.m_9236_().m_46467_() + SUPPRESS_TICKS);
    }

    /** Runs on every chase tick, the first being the tick the chase starts. */
    public static void chase(Zombie zombie) {
        CompoundTag state = zombie.getPersistentData();

        // An absent countdown reads 0, so the rage cue plays on the first chase tick.
        int rageTicks = state.m_128451_(RAGE_TICKS_KEY) - 1;
        if (rageTicks <= 0) {
            playCue(zombie, ZombiePursuitSounds.ZOMBIE_RAGE.get());
            // Re-arms the rage countdown at RAGE_INTERVAL_MIN plus a random offset. The bound
            // passed is 80 - 40 + 1 = 41, so intervals run from 40 to 80 ticks.
            rageTicks = RAGE_INTERVAL_MIN + zombie.m_217043_().m_188503_(RAGE_INTERVAL_MAX - RAGE_INTERVAL_MIN + 1);
        }
        // Written back every tick, whether or not the cue played, so the countdown keeps running.
        state.m_128405_(RAGE_TICKS_KEY, rageTicks);

        boolean swinging = ZombiePursuitEvents.isDualSwinging(zombie);
        // The stored flag is last tick's swing state, so the attack cue plays once when a dual
        // swing begins, not on every tick it lasts.
        if (swinging && !state.m_128471_(SWING_CUE_KEY)) {
            playCue(zombie, ZombiePursuitSounds.ZOMBIE_ATTACK.get());
        }
        // Stored even when false, so the next swing can fire the cue again.
        state.m_128379_(SWING_CUE_KEY, swinging);

        // Every chasing zombie reaches this each tick. The per-player time in startHordeMusic
        // keeps it to one start per interval.
        if (ZombiePursuitConfig.ENABLE_HORDE_MUSIC.get() && zombie.m_5448_() instanceof Player player) {
            startHordeMusic(player);
        }
    }

    /** Clears the cues so the next chase or fire starts fresh. */
    public static void calm(Zombie zombie) {
        CompoundTag state = zombie.getPersistentData();
        state.m_128473_(RAGE_TICKS_KEY);
        state.m_128473_(SWING_CUE_KEY);
        state.m_128473_(IGNITE_CUE_KEY);
    }

    /**
     * The flag in state stops the ignite cue from repeating. calm only resets it when state is
     * this zombie's persistent data.
     */
    public static void burning(Zombie zombie, CompoundTag state) {
        if (!state.m_128471_(IGNITE_CUE_KEY)) {
            state.m_128379_(IGNITE_CUE_KEY, true);
            playCue(zombie, ZombiePursuitSounds.ZOMBIE_IGNITE.get());
        }
    }

    /**
     * Husks are zombies too; sounds from every other entity pass through unchanged.
     */
    public static void handle(PlayLevelSoundEvent.AtEntity event) {
        if (event.getEntity() instanceof Zombie zombie) {
            replace(event, zombie);
        }
    }

    /**
     * A positioned sound has no entity, so it counts as a zombie's when the zombie's feet lie
     * within 0.1 block of it (0.01 squared). The 0.1-grown box only narrows the search.
     */
    public static void handlePosition(PlayLevelSoundEvent.AtPosition event) {
        Vec3 position = event.getPosition();
        List<Zombie> zombies = event.getLevel().m_6443_(Zombie.class,
                new AABB(position.f_82479_, position.f_82480_, position.f_82481_,
                        position.f_82479_, position.f_82480_, position.f_82481_).m_82400_(0.1D),
                zombie -> zombie.m_20182_().m_82546_(position).m_82556_() < SOUND_MATCH_DISTANCE_SQ);
        // If several zombies stand there, the first one listed decides the replacement.
        if (!zombies.isEmpty()) {
            replace(event, zombies.get(0));
        }
    }

    private static void replace(PlayLevelSoundEvent event, Zombie zombie) {
        if (!ZombiePursuitConfig.ENABLE_MOD.get() || event.getSound() == null) return;
        ResourceLocation id = event.getSound().m_203334_().m_11660_();
        String path = id.m_135815_();
        // Only the game's own zombie and husk sounds are swapped, so sounds in any other namespace
        // are never replaced.
        if (!"minecraft".equals(id.m_135827_())
                || !(path.startsWith("entity.zombie.") || path.startsWith("entity.husk."))) {
            return;
        }

        SoundEvent replacement;
        // The last path segment picks the case: "entity.husk.hurt" gives "hurt". Any segment not
        // listed leaves the sound unchanged.
        switch (path.substring(path.lastIndexOf('.') + 1)) {
            case "ambient" -> {
                // The rage cue stands in for ambient groans while chasing.
                if (isSuppressed(zombie) || ZombiePursuitEvents.isChasing(zombie)) {
                    event.setCanceled(true);
                    return;
                }
                replacement = ZombiePursuitSounds.ZOMBIE_AMBIENT.get();
            }
            case "hurt" -> replacement = ZombiePursuitSounds.ZOMBIE_HURT.get();
            case "death" -> {
                // A CEDA zombie's suit deflate plays instead of a death cry.
                if (CedaZombie.isCeda(zombie)) {
                    event.setCanceled(true);
                    return;
                }
                replacement = ZombiePursuitSounds.ZOMBIE_DEATH.get();
            }
            case "step" -> replacement = ZombiePursuitEvents.isChasing(zombie)
                    ? ZombiePursuitSounds.ZOMBIE_STEP_RUN.get() : ZombiePursuitSounds.ZOMBIE_STEP_WALK.get();
            default -> {
                return;
            }
        }
        event.setSound(Holder.m_205709_(replacement));
    }

    private static boolean isSuppressed(Zombie zombie) {
        return zombie.m_9236_().m_46467_() < zombie.getPersistentData().m_128454_(SUPPRESS_UNTIL_KEY);
    }

    private static void startHordeMusic(Player player) {
        CompoundTag playerData = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // With no stored time the theme starts at once. Otherwise a theme started at 5000 can
        // restart from 6200 (interval 1200).
        if (playerData.m_128441_(HORDE_MUSIC_TIME_KEY)
                && now - playerData.m_128454_(HORDE_MUSIC_TIME_KEY) < HORDE_MUSIC_INTERVAL) {
            return;
        }
        // Stored before counting, so other zombies chasing this player on the same tick return
        // early.
        playerData.m_128356_(HORDE_MUSIC_TIME_KEY, now);

        // Counts every zombie targeting the player, not only those already chasing: a horde that
        // spots the player on one tick switches to chase one zombie at a time.
        int horde = player.m_9236_().m_6443_(Zombie.class, player.m_20191_().m_82400_(HORDE_RADIUS),
                zombie -> zombie.m_6084_() && zombie.m_5448_() == player).size();
        // 11 or more targeting zombies give the loud volume; 10 or fewer give the quiet one.
        double volume = horde >= LOUD_HORDE_COUNT
                ? ZombiePursuitConfig.LOUD_MUSIC_VOLUME.get() : ZombiePursuitConfig.QUIET_MUSIC_VOLUME.get();
        player.m_6330_(hordeTheme(player), SoundSource.MUSIC, (float) volume, 1.0F);
    }

    /** Rain wins over the biome; biomes are matched by words in their id's path. */
    private static SoundEvent hordeTheme(LivingEntity player) {
        Level level = player.m_9236_();
        BlockPos pos = player.m_20183_();
        if (level.m_46758_(pos)) {
            return ZombiePursuitSounds.RAIN_HORDE_THEME.get();
        }
        String biome = level.m_204166_(pos).m_203543_().map(key -> key.m_135782_().m_135815_()).orElse("");
        // Checks run in order, so a path holding two words takes the earlier match: "snowy_taiga"
        // gets the cold theme, not the forest one.
        if (biome.contains("desert")) return ZombiePursuitSounds.DESERT_HORDE_THEME.get();
        if (biome.contains("swamp")) return ZombiePursuitSounds.SWAMP_HORDE_THEME.get();
        if (biome.contains("jungle")) return ZombiePursuitSounds.JUNGLE_HORDE_THEME.get();
        if (biome.contains("snowy") || biome.contains("frozen") || biome.contains("ice")) {
            return ZombiePursuitSounds.COLD_HORDE_THEME.get();
        }
        if (biome.contains("forest") || biome.contains("taiga")) return ZombiePursuitSounds.FOREST_HORDE_THEME.get();
        return ZombiePursuitSounds.HORDE_THEME.get();
    }

    private static void playCue(Zombie zombie, SoundEvent sound) {
        zombie.m_9236_().m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                sound, SoundSource.HOSTILE, 1.0F, 1.0F);
    }
}
