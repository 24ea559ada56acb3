/*
 * Gives zombies bow, crossbow and trident attacks from a per-entity tick handler. After filtering
 * to live zombies with both config switches on, a live target and a main-hand item, it runs a
 * small state machine kept in the zombie's persistent data: a cooldown, a shared charge counter, a
 * crossbow load counter and a trident flag. The cooldown, range and sight checks gate the weapon
 * handlers. These count ticks, then fire through shootArrow or a ThrownTrident aimed by aimVector
 * and set the cooldown.
 */
package com.example.zombiepursuit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieRangedCombat {

    /**
     * Keys in the persistent tag that carry ranged state across ticks; BOW_CHARGE_KEY is shared by
     * the bow and trident counters.
     */
    private static final String TRIDENT_THROWN_KEY = "zombie_pursuit.trident_thrown";
    private static final String BOW_CHARGE_KEY = "zombie_pursuit.bow_charge";
    private static final String CROSSBOW_LOAD_KEY = "zombie_pursuit.crossbow_load";
    private static final String RANGED_COOLDOWN_KEY = "zombie_pursuit.ranged_cd";

    /**
     * A bow fires on its 28th consecutive charging tick, then the cooldown blocks the next 15
     * ticks, giving one arrow every 43 ticks while the target stays reachable.
     */
    private static final int BOW_CHARGE_TICKS = 28;
    private static final int CROSSBOW_LOAD_TICKS = 35;
    /**
     * A crossbow loads for 35 ticks, fires on the next tick and then waits 25, giving one shot
     * every 61 ticks.
     */
    private static final int CROSSBOW_AFTER_SHOT_COOLDOWN = 25;
    private static final int BOW_AFTER_SHOT_COOLDOWN = 15;
    private static final double MAX_RANGE = 48.0;
    private static final double MIN_RANGE = 3.5;

    private ZombieRangedCombat() {
    }

    @SubscribeEvent
    public static void onZombieTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Zombie zombie)) {
            return;
        }
        // Returns when the level's m_5776_ is true or the zombie fails m_6084_; both config
        // switches must be on for anything below to run.
        if (zombie.m_9236_().m_5776_() || !zombie.m_6084_()) {
            return;
        }
        if (!ZombiePursuitConfig.ENABLE_MOD.get()) {
            return;
        }
        if (!ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS.get()) {
            return;
        }

        LivingEntity target = zombie.m_5448_();
        // Losing the target clears bow and crossbow progress and stops any use in progress.
        if (target == null || !target.m_6084_()) {
            resetCharge(zombie);
            return;
        }

        ItemStack main = zombie.m_21205_();
        if (main.m_41619_()) {
            resetCharge(zombie);
            return;
        }

        CompoundTag data = zombie.getPersistentData();
        int cd = data.m_128451_(RANGED_COOLDOWN_KEY);
        // The cooldown counts down before the range and sight checks, so it expires even while the
        // target is out of view; any use still going is stopped each tick.
        if (cd > 0) {
            data.m_128405_(RANGED_COOLDOWN_KEY, cd - 1);
            if (zombie.m_6117_()) {
                zombie.m_5810_();
            }
            return;
        }

        double dist = zombie.m_20270_(target);
        // Out-of-range and out-of-sight returns keep the counters, so charging resumes where it
        // stopped; only the too-close case resets them.
        if (dist > MAX_RANGE) {
            return;
        }
        if (dist < MIN_RANGE) {
            resetCharge(zombie);
            return;
        }
        if (!zombie.m_142582_(target)) {
            return;
        }

        // Turns the zombie toward the same point aimVector aims projectiles at, before any weapon
        // handler runs.
        lookAt(zombie, target);

        // Only the main hand is checked; an item of none of the three types does nothing here.
        if (main.m_41720_() instanceof BowItem) {
            tickBow(zombie, target, main);
        } else if (main.m_41720_() instanceof CrossbowItem) {
            tickCrossbow(zombie, target, main);
        } else if (main.m_41720_() instanceof TridentItem) {
            tickTrident(zombie, target, main);
        }
    }

    /**
     * Adds one to the stored charge and starts main-hand use if needed. On reaching 28 it zeroes
     * the charge, calls m_21253_, fires at velocity 1.6 and sets the 15-tick cooldown.
     */
    private static void tickBow(Zombie zombie, LivingEntity target, ItemStack bow) {
        CompoundTag data = zombie.getPersistentData();
        int charge = data.m_128451_(BOW_CHARGE_KEY) + 1;
        data.m_128405_(BOW_CHARGE_KEY, charge);

        if (!zombie.m_6117_()) {
            zombie.m_6672_(InteractionHand.MAIN_HAND);
        }

        if (charge >= BOW_CHARGE_TICKS) {
            data.m_128405_(BOW_CHARGE_KEY, 0);
            zombie.m_21253_();
            shootArrow(zombie, target, bow, 1.6F);
            data.m_128405_(RANGED_COOLDOWN_KEY, BOW_AFTER_SHOT_COOLDOWN);
        }
    }

    private static void tickCrossbow(Zombie zombie, LivingEntity target, ItemStack crossbow) {
        CompoundTag data = zombie.getPersistentData();

        // Loading continues while m_40932_ is false and the counter is under 35. When the counter
        // reaches 35, the stack goes to m_40884_ with true and a sound plays. The next tick fails
        // this test on the counter alone and fires. A stack already passing m_40932_ skips loading
        // and fires at once.
        if (!CrossbowItem.m_40932_(crossbow) && data.m_128451_(CROSSBOW_LOAD_KEY) < CROSSBOW_LOAD_TICKS) {
            int load = data.m_128451_(CROSSBOW_LOAD_KEY) + 1;
            data.m_128405_(CROSSBOW_LOAD_KEY, load);

            if (!zombie.m_6117_()) {
                zombie.m_6672_(InteractionHand.MAIN_HAND);
            }

            if (load >= CROSSBOW_LOAD_TICKS) {
                CrossbowItem.m_40884_(crossbow, true);
                zombie.m_9236_().m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                        SoundEvents.f_11841_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            return;
        }

        // On the firing path, m_40884_ gets false and the counter is zeroed so the next cycle
        // starts from 0. An arrow at velocity 1.8, a sound and the 25-tick cooldown follow.
        CrossbowItem.m_40884_(crossbow, false);
        data.m_128405_(CROSSBOW_LOAD_KEY, 0);
        if (zombie.m_6117_()) {
            zombie.m_5810_();
        }
        shootArrow(zombie, target, crossbow, 1.8F);
        zombie.m_9236_().m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                SoundEvents.f_11847_, SoundSource.HOSTILE, 1.0F, 1.0F);
        data.m_128405_(RANGED_COOLDOWN_KEY, CROSSBOW_AFTER_SHOT_COOLDOWN);
    }

    private static void tickTrident(Zombie zombie, LivingEntity target, ItemStack trident) {
        CompoundTag data = zombie.getPersistentData();
        // While this flag is set the handler returns at once, so the zombie throws no further
        // trident.
        if (data.m_128471_(TRIDENT_THROWN_KEY)) {
            return;
        }

        if (!zombie.m_6117_()) {
            zombie.m_6672_(InteractionHand.MAIN_HAND);
        }

        // Reuses the bow counter; 15 charging ticks precede the throw, and no cooldown is set
        // afterwards.
        int charge = data.m_128451_(BOW_CHARGE_KEY) + 1;
        data.m_128405_(BOW_CHARGE_KEY, charge);

        if (charge < 15) {
            return;
        }

        data.m_128405_(BOW_CHARGE_KEY, 0);
        zombie.m_5810_();

        // The thrown entity takes the stack from m_41777_, and the hand is then set to
        // ItemStack.f_41583_.
        ThrownTrident thrown = new ThrownTrident(zombie.m_9236_(), zombie, trident.m_41777_());
        Vec3 aim = aimVector(zombie, target);
        thrown.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, 2.5f, 1.0f);
        zombie.m_9236_().m_7967_(thrown);
        zombie.m_9236_().m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                SoundEvents.f_12520_, SoundSource.HOSTILE, 1.0F, 1.0F);
        data.m_128379_(TRIDENT_THROWN_KEY, true);
        zombie.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    /**
     * Spawns one arrow owned by the zombie, calls m_36781_ with 3.0 and aims it with the given
     * velocity and a spread argument of 1.5. m_20254_(100) is applied when the weapon has any
     * level of Enchantments.f_44990_. The sound pitch is 1/(r*0.4+0.8), where r is the random
     * value, so r 0.5 gives 1.0.
     */
    private static void shootArrow(Zombie zombie, LivingEntity target, ItemStack weapon, float velocity) {
        Arrow arrow = new Arrow(zombie.m_9236_(), zombie);
        arrow.m_36781_(3.0);
        Vec3 aim = aimVector(zombie, target);
        arrow.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, velocity, 1.5f);

        if (weapon.getEnchantmentLevel(Enchantments.f_44990_) > 0) {
            arrow.m_20254_(100);
        }

        zombie.m_9236_().m_7967_(arrow);
        zombie.m_9236_().m_6263_(null, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                SoundEvents.f_12382_, SoundSource.HOSTILE, 1.0F,
                1.0F / (zombie.m_217043_().m_188501_() * 0.4F + 0.8F));
    }

    /**
     * Unit vector from the zombie's m_20188_ height to the target's m_20227_(0.35) point, with dy
     * raised by 8% of the horizontal distance. Example: dx 20, dz 0, dy 0 gives dy 1.6, len about
     * 20.06 and an aim of about (0.997, 0.080, 0). Coincident points fall back to (0, 0, 1) to
     * avoid dividing by zero.
     */
    private static Vec3 aimVector(Zombie zombie, LivingEntity target) {
        double dx = target.m_20185_() - zombie.m_20185_();
        double dy = target.m_20227_(0.35) - zombie.m_20188_();
        double dz = target.m_20189_() - zombie.m_20189_();
        double horiz = Math.sqrt(dx * dx + dz * dz);
        dy += horiz * 0.08;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len < 0.0001) {
            return new Vec3(0, 0, 1);
        }
        return new Vec3(dx / len, dy / len, dz / len);
    }

    private static void lookAt(Zombie zombie, LivingEntity target) {
        Vec3 aim = aimVector(zombie, target);
        // The m_14136_ results are multiplied by 180/π to give degrees, and the same yaw goes to
        // all three setters so they agree.
        float yaw = (float) (Mth.m_14136_(-aim.f_82479_, aim.f_82481_) * (180.0 / Math.PI));
        float pitch = (float) (Mth.m_14136_(-aim.f_82480_, Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_)) * (180.0 / Math.PI));
        zombie.m_146922_(yaw);
        zombie.m_5618_(yaw);
        zombie.m_5616_(yaw);
        zombie.m_146926_(pitch);
    }

    /**
     * Zeroes both counters but leaves the cooldown and the trident flag alone, and stops any use
     * in progress.
     */
    private static void resetCharge(Zombie zombie) {
        CompoundTag data = zombie.getPersistentData();
        data.m_128405_(BOW_CHARGE_KEY, 0);
        data.m_128405_(CROSSBOW_LOAD_KEY, 0);
        if (zombie.m_6117_()) {
            zombie.m_5810_();
        }
    }
}
