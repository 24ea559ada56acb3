// Stand-in for the game's net.minecraft.world.entity.ai.goal.GoalSelector: starts, stops and ticks a mob's goals.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    /**
     * Priority is ignored here; the game ranks goals by it.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }

    public Stream<WrappedGoal> m_25386_() { return goals.stream().filter(WrappedGoal::isRunning); }

    /** Host: one tick: stop goals that cannot go on, start those that can be used, tick the running ones. */
    public void tick() {
        for (WrappedGoal g : List.copyOf(goals)) {
            if (g.isRunning() && !g.m_8045_()) g.m_8041_();
            else if (!g.isRunning() && g.m_8036_()) g.m_8056_();
        }
        for (WrappedGoal g : List.copyOf(goals)) if (g.isRunning()) g.m_8037_();
    }
}
