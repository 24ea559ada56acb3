// Stand-in for the game's net.minecraft.world.entity.ai.control.MoveControl: steers a mob toward a point for one tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    private final Mob mob;

    public MoveControl(Mob mob) { this.mob = mob; }

    /** Host: sets the horizontal motion straight at (x, z) at the movement-speed attribute times speed, facing it. */
    public void steer(double x, double z, double speed) {
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_(), h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-4) return;
        double v = mob.m_21051_(Attributes.f_22279_).m_22135_() * speed;
        mob.m_20334_(dx / h * v, mob.m_20184_().f_82480_, dz / h * v);
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
    }
}
