// Stand-in for the game's net.minecraft.world.entity.ai.control.MoveControl: steers a mob toward a point for one tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    // How much a mob in the air can change its horizontal motion in a tick.
    private static final double AIR_STEER = 0.02;

    private final Mob mob;

    public MoveControl(Mob mob) { this.mob = mob; }

    /** Host: on the ground sets the horizontal motion straight at (x, z) at the movement-speed attribute times speed; in the air only nudges it. Faces it. */
    public void steer(double x, double z, double speed) {
        double dx = x - mob.m_20185_(), dz = z - mob.m_20189_(), h = Math.sqrt(dx * dx + dz * dz);
        if (h < 1.0E-4) return;
        boolean air = !mob.m_20096_();
        double v = air ? AIR_STEER : mob.m_21051_(Attributes.f_22279_).m_22135_() * speed;
        Vec3 m = mob.m_20184_();
        mob.m_20334_((air ? m.f_82479_ : 0) + dx / h * v, m.f_82480_, (air ? m.f_82481_ : 0) + dz / h * v);
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.m_146922_(yaw);
        mob.m_5618_(yaw);
        mob.m_5616_(yaw);
    }
}
