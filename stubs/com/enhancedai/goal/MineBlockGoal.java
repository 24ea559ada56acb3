// Stand-in for the Enhanced AI mod's block-breaking goal: a mob with a target mines the solid block ahead of it.
package com.enhancedai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;

public final class MineBlockGoal extends Goal {
    private static final int TICKS_TO_BREAK = 60;
    // From the mob's centre: past its half width (0.3), so the block it is pressed against.
    private static final double REACH = 0.5;
    private final Mob mob;
    private BlockPos mining;
    private int progress;

    private MineBlockGoal(Mob mob) { this.mob = mob; }

    /** Host: the mod's start-up, which gives each zombie the goal as it joins a level. */
    public static void hook() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, EntityJoinLevelEvent.class, e -> {
            if (e.getEntity() instanceof Zombie zombie) zombie.f_21345_.m_25352_(4, new MineBlockGoal(zombie));
        });
    }

    @Override public boolean m_8036_() { return mob.m_5448_() != null; }

    @Override public void m_8041_() { progress = 0; }

    @Override
    public void m_8037_() {
        BlockPos ahead = ahead();
        // Only unbroken mining of one block counts.
        if (ahead == null || !ahead.equals(mining)) progress = 0;
        mining = ahead;
        if (ahead != null && ++progress >= TICKS_TO_BREAK) {
            mob.m_9236_().m_46953_(ahead, true, mob);
            progress = 0;
        }
    }

    // The solid block at feet, else head, height one reach toward the target.
    private BlockPos ahead() {
        LivingEntity target = mob.m_5448_();
        double dx = target.m_20185_() - mob.m_20185_(), dz = target.m_20189_() - mob.m_20189_(), h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-4) return null;
        BlockPos feet = BlockPos.m_274561_(mob.m_20185_() + dx / h * REACH, mob.m_20186_(), mob.m_20189_() + dz / h * REACH);
        if (mob.m_9236_().m_8055_(feet).m_280555_()) return feet;
        return mob.m_9236_().m_8055_(feet.m_7494_()).m_280555_() ? feet.m_7494_() : null;
    }
}
