// Stand-in for the game's net.minecraft.world.entity.ai.goal.WrappedGoal: a goal with its running flag.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private boolean running;

    /**
     * Holds no priority, unlike the game's wrapped goal, which keeps one.
     */
    public WrappedGoal(Goal goal) { this.goal = goal; }

    public Goal m_26015_() { return goal; }
    public boolean isRunning() { return running; }
    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public void m_8037_() { goal.m_8037_(); }

    @Override
    public void m_8056_() {
        if (running) return;
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        if (!running) return;
        running = false;
        goal.m_8041_();
    }
}
