// Stand-in for the game's net.minecraft.world.entity.ai.navigation.PathNavigation: straight-line paths on one block level, followed tick by tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    private final Mob mob;
    private Path path;
    private Entity following;
    private double targetX, targetZ, speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Accuracy is ignored here; the game lets the path end that many blocks short.
     */
    public Path m_6570_(Entity e, int accuracy) { return path(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
    public boolean m_5624_(Entity e, double speed) { return start(m_6570_(e, 0), e, e.m_20185_(), e.m_20189_(), speed); }
    public boolean m_26572_() { return path != null; }
    public void m_26573_() { path = null; following = null; }

    private boolean start(Path p, Entity e, double x, double z, double speed) {
        if (!p.m_77403_()) {
            m_26573_();
            return false;
        }
        path = p; following = e; targetX = x; targetZ = z; this.speed = speed;
        return true;
    }

    // Reaches when the end is on the mob's block level and each cell on the way has a solid floor and nothing solid at feet or head height.
    private Path path(double x, double y, double z) {
        int level = Mth.m_14107_(mob.m_20186_());
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_();
        int n = (int) Math.ceil(Math.sqrt(dx * dx + dz * dz) / 0.2);
        boolean reach = Mth.m_14107_(y) == level;
        for (int i = 1; reach && i <= n; i++) {
            BlockPos p = BlockPos.m_274561_(mob.m_20185_() + dx * i / n, level, mob.m_20189_() + dz * i / n);
            reach = !mob.m_9236_().m_8055_(p).m_280555_() && !mob.m_9236_().m_8055_(p.m_7494_()).m_280555_()
                    && mob.m_9236_().m_8055_(p.m_7918_(0, -1, 0)).m_280555_();
        }
        return new Path(reach);
    }

    /** Host: one step along the path: walk straight at the target until within 1 block. */
    public void tick() {
        if (path == null) return;
        // Follows the entity's current spot; the game's path keeps the spot it was made for.
        if (following != null) {
            if (following.m_213877_()) { m_26573_(); return; }
            targetX = following.m_20185_();
            targetZ = following.m_20189_();
        }
        double dx = targetX - mob.m_20185_(), dz = targetZ - mob.m_20189_();
        if (dx * dx + dz * dz < 1) m_26573_();
        else mob.m_21566_().steer(targetX, targetZ, speed);
    }
}
