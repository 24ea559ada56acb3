// Stand-in for the game's net.minecraft.world.entity.Mob: a living entity with a target, navigation, look/move control and goals.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final MoveControl moveControl = new MoveControl(this);
    // The hands drop their items at the game's default chance until the mob says otherwise.
    final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(Map.of(EquipmentSlot.MAINHAND, 0.085F, EquipmentSlot.OFFHAND, 0.085F));
    private LivingEntity target;

    protected Mob(EntityType<?> type, Level level, double speed) { super(type, level, speed); }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

    protected SoundEvent ambientSound() { return null; }

    // The mob's own AI (targeting and attacking) before goals and navigation.
    protected void aiTick() {}

    @Override
    protected void aiStep() {
        super.aiStep();
        aiTick();
        f_21345_.tick();
        navigation.tick();
        // A fixed 80-tick beat here; the game instead rolls a random chance every tick.
        if (f_19797_ % 80 == 0 && ambientSound() != null) m_5496_(ambientSound(), 1.0F, 1.0F);
    }
}
