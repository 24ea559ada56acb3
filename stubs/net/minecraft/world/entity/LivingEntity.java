// Stand-in for the game's net.minecraft.world.entity.LivingEntity: health, attributes, hands, item use, swinging, hurt and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import standin.Report;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean using;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private double stepDistance;
    public float f_20883_, f_20885_;
    public boolean f_20911_;
    public int f_20913_, f_20916_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    /** Host: set by the console's data command. */
    public boolean leftHanded;

    protected LivingEntity(EntityType<?> type, Level level, double speed) {
        super(type, level);
        // Only max health and movement speed exist here; the game's living entities also have
        // attributes such as armour, which this stub never applies.
        attributes.put(Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_));
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_));
        m_21051_(Attributes.f_22279_).m_22100_(speed);
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public MobType m_6336_() { return MobType.f_21640_; }
    public HumanoidArm m_5737_() { return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }
    public void m_5618_(float yaw) { f_20883_ = yaw; }
    public void m_5616_(float yaw) { f_20885_ = yaw; }
    public float m_6080_() { return f_20885_; }

    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack m_6844_(EquipmentSlot slot) { return items.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { items.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    public boolean m_6117_() { return using; }
    public InteractionHand m_7655_() { return usedHand; }
    /**
     * Only clears the flag; the game first lets the used item react to being released.
     */
    public void m_5810_() { using = false; }
    public void m_21253_() { m_5810_(); }

    public void m_6672_(InteractionHand hand) {
        if (using || m_21120_(hand).m_41619_()) return;
        using = true;
        usedHand = hand;
    }

    public void m_6674_(InteractionHand hand) {
        if (f_20911_ && f_20913_ < 3) return;
        f_20911_ = true;
        f_20913_ = 0;
        f_20912_ = hand;
    }


    // No solid block on the straight line between the eyes.
    public boolean m_142582_(Entity e) {
        double dx = e.m_20185_() - m_20185_(), dy = e.m_20188_() - m_20188_(), dz = e.m_20189_() - m_20189_();
        // Samples points every 0.1 blocks with no range limit; the game ray-casts and gives false
        // beyond 128 blocks.
        int n = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / 0.1);
        for (int i = 1; i < n; i++)
            if (m_9236_().m_8055_(BlockPos.m_274561_(m_20185_() + dx * i / n, m_20188_() + dy * i / n, m_20189_() + dz * i / n)).m_280555_()) return false;
        return true;
    }

    protected SoundEvent hurtSound() { return null; }
    protected SoundEvent deathSound() { return null; }
    protected SoundEvent stepSound() { return null; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        // No armour reduction or invulnerability window here; the game ignores repeat hits for
        // some ticks after one lands.
        health = Math.max(0, health - hurt.getAmount());
        f_20916_ = 10;
        Report.line(this + " took " + Level.fmt(hurt.getAmount()) + " " + source.m_19385_() + " damage (health " + Level.fmt(health) + "/" + Level.fmt(m_21233_()) + ")");
        if (health > 0) {
            if (hurtSound() != null) m_5496_(hurtSound(), 1.0F, 1.0F);
        } else if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this))) {
            if (deathSound() != null) m_5496_(deathSound(), 1.0F, 1.0F);
            remove("died");
        }
        return true;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)) || m_213877_()) return;
        super.tick();
    }

    @Override
    protected void aiStep() {
        if (f_20916_ > 0) f_20916_--;
        if (f_20911_ && ++f_20913_ >= 6) { f_20911_ = false; f_20913_ = 0; }
    }

    @Override
    protected void landed(float distance) {
        LivingFallEvent e = new LivingFallEvent(this, distance, 1.0F);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        int damage = (int) Math.ceil((e.getDistance() - 3.0F) * e.getDamageMultiplier());
        if (damage > 0) m_6469_(DamageSources.fall(), damage);
    }

    @Override
    protected void moved(double horizontal) {
        if (!m_20096_()) return;
        stepDistance += horizontal;
        if (stepDistance < 1) return;
        stepDistance -= 1;
        if (stepSound() != null) m_5496_(stepSound(), 0.15F, 1.0F);
    }
}
