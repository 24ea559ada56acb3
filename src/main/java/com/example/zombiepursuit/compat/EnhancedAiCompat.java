package com.example.zombiepursuit.compat;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

/**
 * Compat for the optional Enhanced AI dependency.
 *
 * Its goals are recognised by package and class name only, so no class of that mod is named, and
 * nothing here runs unless {@link ModCompat#ENHANCEDAI_LOADED} is true.
 */
public final class EnhancedAiCompat {
    private static final String MOD_PACKAGE_PART = "enhancedai";

    private EnhancedAiCompat() {
    }

    /** Stops the mob's running block-breaking goals so a climb or ledge grab keeps control. */
    public static void stopBlockBreaking(Mob mob) {
        // Checked first, so no goal is inspected when the mod is absent.
        if (!ModCompat.ENHANCEDAI_LOADED) return;
        try {
            // Collected first, since stopping a goal changes the running set being streamed.
            mob.f_21345_.m_25386_()
                    .filter(goal -> isBlockBreakingGoal(goal.m_26015_().getClass()))
                    .toList()
                    .forEach(WrappedGoal::m_8041_);
        } catch (Throwable ignored) {
            // Soft dependency: a failure here must never break the climb.
        }
    }

    private static boolean isBlockBreakingGoal(Class<?> goalClass) {
        String name = goalClass.getSimpleName();
        // Both must hold: the package part in the full name, and a break, mine or dig word in the
        // simple name. A "MineGoal" from another package keeps running.
        return goalClass.getName().contains(MOD_PACKAGE_PART)
                && (name.contains("Break") || name.contains("Mine") || name.contains("Dig"));
    }
}
