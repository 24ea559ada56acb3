// Stand-in for Forge's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay: the game's GUI overlays, in drawing order.
package net.minecraftforge.client.gui.overlay;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    VIGNETTE, CROSSHAIR, HOTBAR, PLAYER_HEALTH, FOOD_LEVEL, EXPERIENCE_BAR, CHAT_PANEL;

    private final NamedGuiOverlay type = new NamedGuiOverlay(new ResourceLocation("minecraft", name().toLowerCase(Locale.ROOT)));

    public NamedGuiOverlay type() { return type; }
}
