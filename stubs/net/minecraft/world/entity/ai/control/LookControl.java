// Stand-in for the game's net.minecraft.world.entity.ai.control.LookControl: turns a mob's head toward a point, at most by the given angles.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) { this.mob = mob; }

    /**
     * Turns at once here; the game only stores the point and turns each tick.
     */
    public void m_24950_(double x, double y, double z, float maxYaw, float maxPitch) {
        double dx = x - mob.m_20185_(), dy = y - mob.m_20188_(), dz = z - mob.m_20189_(), h = Math.sqrt(dx * dx + dz * dz);
        if (h > 1.0E-4) mob.m_5616_(turn(mob.m_6080_(), (float) Math.toDegrees(Math.atan2(-dx, dz)), maxYaw));
        if (h > 1.0E-4 || Math.abs(dy) > 1.0E-4) mob.m_146926_(turn(mob.m_146909_(), (float) -Math.toDegrees(Math.atan2(dy, h)), maxPitch));
    }

    private static float turn(float from, float to, float max) {
        float d = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, d));
    }
}
