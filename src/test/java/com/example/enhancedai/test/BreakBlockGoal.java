package com.example.enhancedai.test;

import net.minecraft.world.entity.ai.goal.Goal;

// Looks like an Enhanced AI block-breaking goal by its package and name; counts how often it is stopped.
public class BreakBlockGoal extends Goal {
    public int stops;

    @Override
    public boolean m_8036_() {
        return true;
    }

    @Override
    public void m_8041_() {
        stops++;
    }
}
