// Stand-in for the game's net.minecraft.util.Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /**
     * Exact here; the game reads sine from a table.
     */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    public static int m_14107_(double d) { return (int) Math.floor(d); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
