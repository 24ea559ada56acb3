// Stand-in for the game's net.minecraft.client.gui.GuiGraphics: an 854 x 480 screen that records each fill.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    /** Each fill as {x1, y1, x2, y2, argb}. */
    public final List<int[]> fills = new ArrayList<>();

    /**
     * Fixed; the game's follows the scaled window.
     */
    public int m_280182_() { return 854; }

    public int m_280206_() { return 480; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) { fills.add(new int[] {x1, y1, x2, y2, argb}); }
}
