/*
 * Declares the mod's Forge configuration: toggles for zombie behaviors, movement speeds, horde
 * music volumes, and enable flags with spawn chances for three zombie variants. A single static
 * initializer builds every entry through one ForgeConfigSpec.Builder, grouping them into named
 * sections with push and pop pairs. Each public handle is a typed view of one entry, and other
 * code reads the current setting through it. SPEC is built last, so it describes every entry
 * defined before it.
 */
package com.example.zombiepursuit;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Only static handles live here; the private constructor below keeps the class from being
 * instantiated.
 */
public final class ZombiePursuitConfig {
    /**
     * Assigned only at the end of the static block, after every handle it describes has been
     * defined on the builder.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Defaults to true, but it is a separate entry from the ability toggles below, so any gating
     * of them happens in the code that reads it.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_MOD;

    public static final ForgeConfigSpec.BooleanValue ENABLE_CHASING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_CLIMBING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEDGE_GRAB;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GLASS_BREAKING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BURNING_PANIC;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MELEE_ATTACKS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MEGA_ALERT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PARKOUR;
    public static final ForgeConfigSpec.BooleanValue ENABLE_AGGRESSIVE_PATHFINDING;
    /**
     * Every ability toggle below defaults to true, so all of them start on with a fresh config.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_DOOR_BREAKING;
    /** When true, clears mainhand/offhand at spawn. */
    public static final ForgeConfigSpec.BooleanValue CLEAR_SPAWN_WEAPONS;

    /** Player-like water swimming; disables Drowned conversion in water. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_HUMAN_SWIMMING;
    /** Bows, crossbows, trident use; thrown weapons. */
    public static final ForgeConfigSpec.BooleanValue ENABLE_VANILLA_RANGED_WEAPONS;

    /**
     * Each speed accepts values from 0.05 to 1.0 and defaults to calm 0.23, chase 0.38 and burning
     * 0.20, so burning zombies start out slower than calm ones.
     */
    public static final ForgeConfigSpec.DoubleValue CALM_SPEED;
    public static final ForgeConfigSpec.DoubleValue CHASE_SPEED;
    public static final ForgeConfigSpec.DoubleValue BURNING_SPEED;

    public static final ForgeConfigSpec.BooleanValue ENABLE_HORDE_MUSIC;
    /**
     * Both volumes accept 0.0 to 1.0, where 0.0 is a valid setting and is kept rather than treated
     * as off.
     */
    public static final ForgeConfigSpec.DoubleValue QUIET_MUSIC_VOLUME;
    public static final ForgeConfigSpec.DoubleValue LOUD_MUSIC_VOLUME;

    public static final ForgeConfigSpec.BooleanValue ENABLE_RIOT_ZOMBIE;
    /**
     * Each variant has its own chance entry in the range 0.0 to 1.0, so the three variants are
     * configured independently of one another.
     */
    public static final ForgeConfigSpec.DoubleValue RIOT_ZOMBIE_SPAWN_CHANCE;

    public static final ForgeConfigSpec.BooleanValue ENABLE_JIMMY_GIBBS;
    public static final ForgeConfigSpec.DoubleValue JIMMY_GIBBS_SPAWN_CHANCE;

    public static final ForgeConfigSpec.BooleanValue ENABLE_CEDA_ZOMBIE;
    public static final ForgeConfigSpec.DoubleValue CEDA_ZOMBIE_SPAWN_CHANCE;

    private ZombiePursuitConfig() {
    }

    static {
        // Each push adds a path segment and each pop removes it, so the key for the master switch
        // is stored as general.enableMod.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every push in this block is followed by a pop before the next section opens, which keeps
        // the sections flat instead of nested inside one another.
        builder.push("general");
        ENABLE_MOD = builder.comment("Master switch: enable all Zombies Are Runners behavior.").define("enableMod", true);
        builder.pop();

        builder.push("abilities");
        ENABLE_CHASING = builder.comment("Enable zombie chasing behavior.").define("enableChasing", true);
        ENABLE_CLIMBING = builder.comment("Enable climbing fences, walls and iron bars.").define("enableClimbing", true);
        ENABLE_LEDGE_GRAB = builder.comment("Enable jumping to and grabbing higher ledges.").define("enableLedgeGrab", true);
        ENABLE_GLASS_BREAKING = builder.comment("Enable zombies breaking glass while chasing.").define("enableGlassBreaking", true);
        ENABLE_BURNING_PANIC = builder.comment("Enable zombies panicking and running randomly while burning.").define("enableBurningPanic", true);
        ENABLE_MELEE_ATTACKS = builder.comment("Enable the custom zombie melee attack timing.").define("enableMeleeAttacks", true);
        ENABLE_MEGA_ALERT = builder.comment("Enable the mega mob incoming alert when many zombies target the player.").define("enableMegaAlert", true);
        ENABLE_PARKOUR = builder.comment("Enable zombies jumping gaps and vaulting low obstacles while chasing.").define("enableParkour", true);
        ENABLE_AGGRESSIVE_PATHFINDING = builder.comment("Enable zombies actively steering around/over obstacles while chasing.").define("enableAggressivePathfinding", true);
        ENABLE_DOOR_BREAKING = builder.comment("Enable zombies breaking down doors while chasing, on any difficulty (not just Hard).").define("enableDoorBreaking", true);
        CLEAR_SPAWN_WEAPONS = builder.comment("Strip mainhand/offhand items when a zombie spawns (classic unarmed runners).").define("clearSpawnWeapons", true);
        builder.pop();

        // The two entries in this section default to false, unlike the ability toggles, so they
        // stay off until they are enabled in the config.
        builder.push("notInLeft4Dead");
        builder.comment("Features that are NOT from classic Left 4 Dead runner style.");
        ENABLE_HUMAN_SWIMMING = builder.comment("Player-like swimming and do not convert into Drowned.").define("enableHumanSwimming", false);
        ENABLE_VANILLA_RANGED_WEAPONS = builder.comment("Zombies can use bows, crossbows (with animation) and throw a trident.").define("enableVanillaRangedWeapons", false);
        builder.pop();

        builder.push("movement");
        // With defineInRange, the spec rejects a stored value outside the bounds when it validates
        // the file, so readers only see values between 0.05 and 1.0.
        CALM_SPEED = builder.comment("Zombie movement speed while calm.").defineInRange("calmSpeed", 0.23D, 0.05D, 1.0D);
        CHASE_SPEED = builder.comment("Zombie movement speed while chasing.").defineInRange("chaseSpeed", 0.38D, 0.05D, 1.0D);
        BURNING_SPEED = builder.comment("Zombie movement speed while burning.").defineInRange("burningSpeed", 0.20D, 0.05D, 1.0D);
        builder.pop();

        builder.push("hordeMusic");
        ENABLE_HORDE_MUSIC = builder.comment("Enable horde music.").define("enableHordeMusic", true);
        QUIET_MUSIC_VOLUME = builder.comment("Volume of quiet horde music.").defineInRange("quietMusicVolume", 0.40D, 0.0D, 1.0D);
        LOUD_MUSIC_VOLUME = builder.comment("Volume of loud horde music.").defineInRange("loudMusicVolume", 0.75D, 0.0D, 1.0D);
        builder.pop();

        builder.push("riotZombie");
        ENABLE_RIOT_ZOMBIE = builder.comment("Enable the riot zombie variant (own skin, front-only immunity to projectiles).")
                .define("enableRiotZombie", true);
        // The default of 0.05 means that about 1 in 20 naturally spawned zombies are meant to
        // become this variant.
        RIOT_ZOMBIE_SPAWN_CHANCE = builder.comment("Chance for a naturally spawned zombie to become a riot zombie (0.0-1.0).")
                .defineInRange("riotZombieSpawnChance", 0.05D, 0.0D, 1.0D);
        builder.pop();

        builder.push("jimmyGibbsJunior");
        builder.comment("Rare husk variant: Jimmy Gibbs Junior — 6x HP, fireproof, motor-oil splash.");
        ENABLE_JIMMY_GIBBS = builder.comment("Enable Jimmy Gibbs Junior (replaces some husks).")
                .define("enableJimmyGibbsJunior", true);
        // The default of 0.01 is the lowest of the three chances, about 1 in 100 naturally spawned
        // husks.
        JIMMY_GIBBS_SPAWN_CHANCE = builder.comment("Chance for a naturally spawned husk to become Jimmy Gibbs Junior (0.0-1.0).")
                .defineInRange("jimmyGibbsSpawnChance", 0.01D, 0.0D, 1.0D);
        builder.pop();

        builder.push("cedaZombie");
        builder.comment("CEDA hazmat zombie: fire-safe for 60s continuous fire, then burns; quiet deflate death sounds.");
        ENABLE_CEDA_ZOMBIE = builder.comment("Enable CEDA hazmat zombies (vanilla zombie only).")
                .define("enableCedaZombie", true);
        // The default of 0.20 is the highest of the three chances, about 1 in 5 naturally spawned
        // zombies.
        CEDA_ZOMBIE_SPAWN_CHANCE = builder.comment("Chance for a naturally spawned zombie to become a CEDA zombie (0.0-1.0).")
                .defineInRange("cedaZombieSpawnChance", 0.20D, 0.0D, 1.0D);
        builder.pop();

        // Must run after the last pop so that every entry and section pushed above is part of the
        // finished spec.
        SPEC = builder.build();
    }

}
