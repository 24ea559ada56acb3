// Stand-in for Forge's net.minecraftforge.client.event.RenderGuiOverlayEvent: fired around each GUI overlay drawn.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics graphics;
    private final NamedGuiOverlay overlay;

    /**
     * The partial tick is dropped here, so unlike Forge's event there is no getter for it.
     */
    protected RenderGuiOverlayEvent(GuiGraphics graphics, float partialTick, NamedGuiOverlay overlay) {
        this.graphics = graphics;
        this.overlay = overlay;
    }

    public GuiGraphics getGuiGraphics() { return graphics; }

    public NamedGuiOverlay getOverlay() { return overlay; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics graphics, float partialTick, NamedGuiOverlay overlay) { super(graphics, partialTick, overlay); }
    }
}
