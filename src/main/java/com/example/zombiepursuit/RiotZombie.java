package com.example.zombiepursuit;

import java.lang.reflect.Field;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * "Riot zombie" — a regular-zombie variant that blocks projectile hits coming from its
 * front arc. Non-projectile damage, shield-bypassing damage and hits from behind connect
 * normally. Marking a zombie as riot clears its {@link CedaZombie} flag.
 *
 * Projectile detection avoids direct TACZ imports: it relies on entity-type namespace,
 * entity-class name lookup, damage-source checks and reflection only.
 */
@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RiotZombie {

    /**
     * NBT key under the entity's persistent data; it is what survives save and reload, since the
     * synced flag is rebuilt on join from this value.
     */
    private static final String RIOT_KEY = "zombie_pursuit.riot";
    /**
     * Cosine threshold for the front arc: a dot product of 0.5 equals 60 degrees either side of
     * forward, so the cone is 120 degrees wide.
     */
    private static final double FRONT_DOT_MIN = 0.5;

    /** SynchedEntityData flag: whether this zombie is a riot zombie. */
    public static final EntityDataAccessor<Boolean> RIOT_DATA =
        SynchedEntityData.m_135353_(Zombie.class, EntityDataSerializers.f_135035_);

    /** TACZ bullet entity class name (any class name ending in EntityKineticBullet is also accepted). */
    private static final String TACZ_BULLET = "com.tacz.guns.entity.EntityKineticBullet";

    private RiotZombie() {}

    /** True only for exactly {@link EntityType#ZOMBIE} — subclasses/variants are excluded. */
    public static boolean isRegularZombie(Zombie zombie) {
        // Identity compare on the type, so husks, drowned and other Zombie subclasses never count
        // as regular.
        return zombie.m_6095_() == EntityType.f_20501_;
    }

    /** True if {@code zombie} is a riot zombie. */
    public static boolean isRiot(Zombie zombie) {
        // Non-regular zombies always read false without touching their synced data.
        if (!isRegularZombie(zombie)) return false;
        // The slot may not be defined yet on this instance; reading an undefined accessor would
        // fail.
        ensureRiotData(zombie);
        return zombie.m_20088_().m_135370_(RIOT_DATA);
    }

    /** Marks/unmarks the entity as a riot zombie, syncing NBT + {@link #RIOT_DATA}. */
    public static void setRiot(Zombie zombie, boolean riot) {
        if (!isRegularZombie(zombie)) return;
        ensureRiotData(zombie);
        // Riot and Ceda are mutually exclusive; only setting riot to true clears Ceda, unsetting
        // riot leaves Ceda untouched.
        if (riot && CedaZombie.isCeda(zombie)) {
            // A zombie can't be both — riot replaces Ceda.
            CedaZombie.setCeda(zombie, false);
        }
        // Synced value drives client rendering; the NBT write below is what persists.
        zombie.m_20088_().m_135381_(RIOT_DATA, riot);
        zombie.getPersistentData().m_128379_(RIOT_KEY, riot);
    }

    /** Defines the synced-data slot if the entity doesn't have it yet. */
    public static void ensureRiotData(Zombie zombie) {
        SynchedEntityData data = zombie.m_20088_();
        // Defines the slot with false once per entity; later calls are no-ops.
        if (!data.m_285897_(RIOT_DATA)) {
            data.m_135372_(RIOT_DATA, false);
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (!isRegularZombie(zombie)) return;
        ensureRiotData(zombie);
        // A missing key reads as false, so zombies never marked are reset to non-riot on join.
        boolean fromNbt = zombie.getPersistentData().m_128471_(RIOT_KEY);
        // Only writes when different, avoiding a needless sync of an unchanged value.
        if (zombie.m_20088_().m_135370_(RIOT_DATA) != fromNbt) {
            zombie.m_20088_().m_135381_(RIOT_DATA, fromNbt);
        }
    }

    /**
     * Config-driven roll at spawn. A pre-existing NBT flag wins over the roll.
     */
    @SubscribeEvent
    public static void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        if (!isRegularZombie(zombie)) return;
        // Spawn rolls run only on the logical server; the client learns the result through synced
        // data.
        if (zombie.m_9236_().m_5776_()) return;
        if (!ZombiePursuitConfig.ENABLE_RIOT_ZOMBIE.get()) return;

        CompoundTag state = zombie.getPersistentData();
        // An existing key (including an explicit false) skips the roll, so a zombie keeps its
        // variant across respawn paths that carry NBT.
        if (state.m_128441_(RIOT_KEY)) {
            setRiot(zombie, state.m_128471_(RIOT_KEY));
            return;
        }

        // Uniform draw in [0, 1) against the configured chance: a chance of 0.25 makes about one
        // zombie in four a riot zombie; 0 never, 1 always.
        boolean riot = zombie.m_217043_().m_188500_()
            < ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE.get();
        setRiot(zombie, riot);
    }

    /**
     * Cancels projectile damage on riot zombies for hits from the front arc only.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;
        // Cancelling only matters server-side, where damage is applied.
        if (zombie.m_9236_().m_5776_()) return;
        if (!isRiot(zombie)) return;

        DamageSource source = event.getSource();
        // Order matters: only projectile-like hits reach the bypass test, so melee is never
        // blocked regardless of direction.
        if (!isProjectileLike(source)) return;
        // Bypassing damage (tagged, armor-ignoring, explosive, flagged TACZ bullets)
        // goes through the shield.
        if (isShieldBypass(source)) return;

        if (isFrontHit(zombie, source)) {
            // Cancelling the attack event drops the whole hit, so no damage or knockback is
            // applied.
            event.setCanceled(true);
        }
    }

    /** Projectile-like damage: anything tagged as projectile, TACZ bullet entities, or gun-like message IDs. */
    private static boolean isProjectileLike(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268524_)) return true;
        Entity direct = source.m_7640_();
        if (direct != null && isTaczBulletEntity(direct)) return true;
        // Last resort: match the damage message ID.
        String msg = source.m_19385_();
        if (msg != null) {
            String lower = msg.toLowerCase();
            if (lower.contains("tacz") || lower.contains("bullet") || lower.contains("gun")) {
                return true;
            }
        }
        return false;
    }

    private static boolean isTaczBulletEntity(Entity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Any entity registered under the tacz namespace counts, not only bullets.
        if (id != null && "tacz".equals(id.m_135827_())) return true;
        String name = entity.getClass().getName();
        // Suffix match also accepts subclasses or relocated copies of the bullet class.
        return TACZ_BULLET.equals(name) || name.endsWith("EntityKineticBullet");
    }

    /**
     * Returns true for damage that should ignore the riot shield — a tagged damage type,
     * armor-ignoring or explosive message IDs, and TACZ bullets carrying explosive or
     * armor-ignore flags.
     */
    private static boolean isShieldBypass(DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268415_)) return true;

        String msg = source.m_19385_();
        if (msg != null) {
            String lower = msg.toLowerCase();
            if (lower.contains("ignore_armor") || lower.contains("bullet_ignore_armor")
                || lower.contains("void_ignore_armor")) {
                return true;
            }
            // Explosive keywords are matched loosely, so short fragments like "he_" or "rpg" can
            // match unrelated IDs.
            if (containsExplosiveKeyword(lower)) return true;
        }

        Entity direct = source.m_7640_();
        // Reflection is only attempted on entities that already passed the bullet check.
        if (direct != null && isTaczBulletEntity(direct)) {
            if (taczBulletBypasses(direct)) return true;
        }
        return false;
    }

    /**
     * Reflection-reads a TACZ bullet entity's {@code explosion} (boolean) and
     * {@code armorIgnore} (float ≥ 0.35) fields to decide whether it should bypass the shield.
     * Swallows any reflection failure and returns false (shield holds).
     */
    private static boolean taczBulletBypasses(Entity bullet) {
        try {
            Class<?> cls = bullet.getClass();
            // Classes found by namespace alone are checked against the bullet class loaded from
            // the entity's own loader; if it is absent the throw is swallowed below and the shield
            // holds.
            if (!TACZ_BULLET.equals(cls.getName()) && !cls.getName().endsWith("EntityKineticBullet")) {
                // Otherwise check the entity against the known bullet class.
                cls = Class.forName(TACZ_BULLET, false, bullet.getClass().getClassLoader());
                if (!cls.isInstance(bullet)) return false;
            }
            Field explosion = findField(cls, "explosion");
            if (explosion != null) {
                explosion.setAccessible(true);
                // An explosive flag wins before armour-ignore is read.
                if (explosion.getBoolean(bullet)) return true;
            }
            Field armorIgnore = findField(cls, "armorIgnore");
            if (armorIgnore != null) {
                armorIgnore.setAccessible(true);
                float value = armorIgnore.getFloat(bullet);
                // Armour-ignore at or above 0.35 bypasses, e.g. 0.35 passes and 0.34 is blocked.
                return value >= 0.35f;
            }
        } catch (Throwable ignored) {
            // soft dep; nothing to do
        }
        return false;
    }

    private static Field findField(Class<?> cls, String name) {
        Class<?> c = cls;
        // Walks superclasses because getDeclaredField sees only fields declared on that exact
        // class.
        while (c != null && c != Object.class) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                c = c.getSuperclass();
            }
        }
        return null;
    }

    private static boolean containsExplosiveKeyword(String s) {
        return s.contains("explod") || s.contains("explosive")
            || s.contains("grenade") || s.contains("rpg")
            || s.contains("rocket") || s.contains("missile")
            || s.contains("launcher") || s.contains("he_")
            || s.contains("_he")      || s.contains("tnt")
            || s.contains("cannon")   || s.contains("bazooka")
            || s.contains("warhead");
    }

    /**
     * True when the damage comes from the zombie's front ±60° cone, measured against
     * its body yaw.
     */
    private static boolean isFrontHit(Zombie zombie, DamageSource source) {
        Vec3 sourceDir = resolveAttackDirection(zombie, source);
        if (sourceDir == null) return false;

        // Body yaw, not head yaw, so a zombie looking aside still shields along its body facing.
        float yaw = zombie.f_20883_;
        double yawRad = Math.toRadians(yaw);
        // Unit forward vector on the XZ plane, matching Minecraft's yaw convention.
        Vec3 forward = new Vec3(-Math.sin(yawRad), 0.0, Math.cos(yawRad));

        // Both vectors are unit length on XZ, so the dot product is the cosine of the angle
        // between them.
        return sourceDir.m_82526_(forward) >= FRONT_DOT_MIN;
    }

    /**
     * Unit XZ vector pointing from zombie toward the attacker. Resolved in order:
     * shooter position, projectile velocity (inverted), projectile-to-zombie bearing. Null if unknown.
     */
    private static Vec3 resolveAttackDirection(Zombie zombie, DamageSource source) {
        Entity projectile = source.m_7640_();
        Entity shooter = source.m_7639_();

        // A zombie hurting itself would give a zero vector, so it falls through to the projectile
        // checks.
        if (shooter != null && shooter != zombie) {
            Vec3 to = shooter.m_20182_().m_82546_(zombie.m_20182_());
            to = new Vec3(to.f_82479_, 0, to.f_82481_);
            // Shooter standing directly above or below yields near-zero horizontal length;
            // normalising it would be unstable.
            if (to.m_82556_() > 1e-4) return to.m_82541_();
        }

        if (projectile != null) {
            Vec3 vel = projectile.m_20184_();
            Vec3 horiz = new Vec3(vel.f_82479_, 0, vel.f_82481_);
            // Velocity points toward the zombie, so it is negated to point back at the source.
            if (horiz.m_82556_() > 1e-6) return horiz.m_82541_().m_82490_(-1);

            Vec3 to = projectile.m_20182_().m_82546_(zombie.m_20182_());
            to = new Vec3(to.f_82479_, 0, to.f_82481_);
            // Squared length 0.04 means the projectile must be at least 0.2 blocks away
            // horizontally; closer positions give no usable bearing and the hit is not blocked.
            if (to.m_82556_() > 0.04) return to.m_82541_();
        }

        return null;
    }
}
