package com.example.zombiepursuit;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Renders a splash of coloured blobs over the player's screen. Blobs are squares
 * (flat-colour fills) at random positions and sizes, each with a random start delay,
 * drawn after the hotbar overlay.
 *
 * Two variants — sand (pale tan) and oil (dark).
 *
 * CLIENT-ONLY: subscribed on the client dist only.
 */
@Mod.EventBusSubscriber(modid = "zombies_are_runners", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SandSplashOverlay {

    /**
     * Visible life of a blob after its delay, at 20 ticks per second: 10 seconds.
     */
    private static final int DURATION_TICKS = 200;
    private static final int BLOB_COUNT = 28;
    private static final int SAND_COLOR = 0xC2B280;  // tan
    private static final int OIL_COLOR  = 0x1A0F08;  // near-black oil
    private static final int MAX_ALPHA = 235;

    /**
     * Shared across triggers; a second splash adds to the current blobs instead of replacing them.
     */
    private static final List<Blob> ACTIVE = new ArrayList<>();

    private SandSplashOverlay() {}

    /** Default trigger: sand variant. */
    public static void trigger() { trigger(false); }

    /** Trigger a splash. {@code oil=true} → oil; false → sand. */
    public static void trigger(boolean oil) {
        int baseColor = oil ? OIL_COLOR : SAND_COLOR;
        Random random = new Random();
        for (int i = 0; i < BLOB_COUNT; i++) {
            float x = random.nextFloat();
            float y = random.nextFloat();
            // Size 28 to 82 pixels inclusive.
            int size = 28 + random.nextInt(55);
            // Stagger of 0 to 9 ticks so blobs appear over roughly half a second.
            int delay = random.nextInt(10);
            ACTIVE.add(new Blob(x, y, size, delay, baseColor));
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Blobs age by game time, read in this render callback, so a splash lasts as long at any
        // frame rate.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        if (ACTIVE.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        // Drop the splash when there is no player or the player is spectating.
        if (mc.f_91074_ == null || mc.f_91074_.m_5833_()) {
            ACTIVE.clear();
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int width = graphics.m_280182_();
        int height = graphics.m_280206_();

        RenderSystem.enableBlend();

        // Age every blob; drop finished ones.
        long now = mc.f_91074_.m_9236_().m_46467_();
        ACTIVE.removeIf(blob -> blob.tick(now) >= DURATION_TICKS + blob.delay);

        for (Blob blob : ACTIVE) {
            int age = blob.ticksAlive - blob.delay;
            if (age < 0) continue;  // pending stagger delay

            float progress = age / (float) DURATION_TICKS;
            if (progress > 1f) continue;

            // Solid for the first 60 %, fade through the last 40 %.
            float alphaFactor = progress < 0.6f ? 1f : 1f - ((progress - 0.6f) / 0.4f);
            int alpha = (int) (alphaFactor * MAX_ALPHA);
            // Alpha must occupy the top byte for the ARGB fill; base colours carry no alpha of
            // their own.
            int color = (alpha << 24) | blob.rgb;

            // Position is the blob centre, so blobs near edges may be partly off-screen.
            int x = (int) (blob.x * width) - blob.size / 2;
            int y = (int) (blob.y * height) - blob.size / 2;
            graphics.m_280509_(x, y, x + blob.size, y + blob.size, color);
        }

        // Blend state is restored so later GUI overlays are unaffected.
        RenderSystem.disableBlend();
    }

    /** One splash blob. Fields are randomised per splash. */
    private static final class Blob {
        final float x, y;       // random screen position, normalised 0..1
        final int size;         // random size in pixels
        final int delay;        // random stagger delay in ticks
        final int rgb;          // sand or oil base colour
        int ticksAlive;
        long start = -1;        // game time before the first frame that drew it

        Blob(float x, float y, int size, int delay, int rgb) {
            this.x = x; this.y = y; this.size = size; this.delay = delay; this.rgb = rgb;
        }

        /**
         * Game ticks since the tick before the first frame that drew it: the first call returns 1.
         */
        int tick(long now) {
            if (start < 0) start = now - 1;
            return ticksAlive = (int) (now - start);
        }
    }
}
