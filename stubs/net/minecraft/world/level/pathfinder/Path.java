// Stand-in for the game's net.minecraft.world.level.pathfinder.Path: a straight path that can reach its end or not.
package net.minecraft.world.level.pathfinder;

public class Path {
    private final boolean reach;

    public Path(boolean reach) { this.reach = reach; }

    public boolean m_77403_() { return reach; }
}
