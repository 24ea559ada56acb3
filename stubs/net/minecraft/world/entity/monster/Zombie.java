// Stand-in for the game's net.minecraft.world.entity.monster.Zombie: undead; chases and hits the nearest survival player; drowns into a drowned.
package net.minecraft.world.entity.monster;

import java.util.Comparator;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;
import standin.Report;

public class Zombie extends Monster {
    private boolean canBreakDoors;
    private int underWaterTicks, attackCooldown;

    public Zombie(Level level) { this(EntityType.ZOMBIE, level); }

    protected Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level, 0.23); }

    public void m_34336_(boolean canBreakDoors) { this.canBreakDoors = canBreakDoors; }
    /** Host: for the console's data line. */
    public boolean canBreakDoors() { return canBreakDoors; }
    @Override public MobType m_6336_() { return MobType.f_21641_; }

    @Override protected SoundEvent ambientSound() { return SoundEvents.ZOMBIE_AMBIENT; }
    @Override protected SoundEvent hurtSound() { return SoundEvents.ZOMBIE_HURT; }
    @Override protected SoundEvent deathSound() { return SoundEvents.ZOMBIE_DEATH; }
    @Override protected SoundEvent stepSound() { return SoundEvents.ZOMBIE_STEP; }

    // What it becomes after 600 ticks under water (null: nothing).
    protected EntityType<? extends Zombie> conversionType() { return EntityType.DROWNED; }

    private static boolean huntable(LivingEntity e) { return e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_())); }

    @Override
    protected void aiTick() {
        LivingEntity target = m_5448_();
        if (target != null && !huntable(target)) m_6710_(target = null);
        if (target == null) {
            target = m_9236_().m_6443_(Player.class, m_20191_().m_82400_(35), p -> huntable(p) && p.m_20270_(this) <= 35)
                    .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
            m_6710_(target);
        }
        if (attackCooldown > 0) attackCooldown--;
        if (target == null) return;
        if (f_19797_ % 10 == 0) m_21573_().m_5624_(target, 1.0);
        if (attackCooldown <= 0 && m_20270_(target) <= 2) {
            attackCooldown = 20;
            target.m_6469_(DamageSources.mobAttack(this), 3.0F);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (m_213877_() || conversionType() == null) return;
        underWaterTicks = m_5842_() ? underWaterTicks + 1 : 0;
        // Converts as soon as 600 ticks are reached; the game's zombie first starts a further
        // 300-tick conversion countdown.
        if (underWaterTicks >= 600) {
            underWaterTicks = 0;
            m_7595_();
        }
    }

    protected void m_7595_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Pre(this))) return;
        // Only the Pre event is posted and only position and yaw carry over; the game also copies
        // equipment and name and posts the Post event.
        Zombie next = conversionType().m_20615_(m_9236_());
        next.m_6034_(m_20185_(), m_20186_(), m_20189_());
        next.m_146922_(m_146908_());
        remove(null);
        m_9236_().m_7967_(next);
        Report.line("converted " + this + " to " + next);
    }
}
