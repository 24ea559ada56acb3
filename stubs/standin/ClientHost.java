// Host part of the stand-in: the client side the console drives (renderer registration, entity renders, GUI frames).
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HuskRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ClientHost {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    private ClientHost() {}

    /** The game's own renderers first, then whatever the mod registers on its bus replaces them. */
    public static void registerRenderers(IEventBus modBus) {
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        // Only ZombieRenderer and HuskRenderer are in place before the mod runs, while the game
        // registers a renderer for every entity type.
        event.registerEntityRenderer(EntityType.f_20501_, ZombieRenderer::new);
        event.registerEntityRenderer(EntityType.f_20458_, HuskRenderer::new);
        modBus.post(event);
        RENDERERS.clear();
        event.providers.forEach((type, provider) -> {
            EntityRenderer<?> r = provider.create(new EntityRendererProvider.Context());
            RENDERERS.put(type, r);
            Report.line("renderer " + type + " -> " + r.getClass().getSimpleName());
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String render(Entity e) {
        Minecraft.m_91087_().runTasks();
        EntityRenderer r = RENDERERS.get(e.m_6095_());
        if (r == null) return "no renderer for " + e.m_6095_();
        List<Drawn> drawn = new ArrayList<>();
        MultiBufferSource buffers = type -> {
            Drawn d = new Drawn(type);
            drawn.add(d);
            return d;
        };
        // Draws at full brightness with a partial tick of 0, while the game passes the entity's
        // real packed light and the fraction of the current tick.
        r.render(e, e.m_146908_(), 0.0F, new PoseStack(), buffers, 0xF000F0);
        StringBuilder sb = new StringBuilder(r.getClass().getSimpleName());
        if (r instanceof LivingEntityRenderer<?, ?> lr) {
            Quaternionf q = lr.pose.getUnnormalizedRotation(new Quaternionf());
            Vector3f t = lr.pose.getTranslation(new Vector3f());
            sb.append(" shaking=").append(lr.shaking).append(" rot=").append(v(q.x, q.y, q.z, q.w)).append(" pos=").append(v(t.x, t.y, t.z));
            if (lr.m_7200_() instanceof HumanoidModel<?> m) {
                part(sb, "head", m.f_102808_);
                part(sb, "right_arm", m.f_102811_);
                part(sb, "left_arm", m.f_102812_);
                part(sb, "right_leg", m.f_102813_);
                part(sb, "left_leg", m.f_102814_);
            }
        }
        for (Drawn d : drawn) sb.append(" texture ").append(id(d.type.texture)).append(" x").append(d.parts);
        return sb.toString();
    }

    public static String hud(int frames) {
        GuiGraphics g = new GuiGraphics();
        for (int i = 0; i < frames; i++) {
            Minecraft.m_91087_().runTasks();
            g = new GuiGraphics();
            for (VanillaGuiOverlay o : VanillaGuiOverlay.values())
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, 0.0F, o.type()));
        }
        StringBuilder sb = new StringBuilder("fills ").append(g.fills.size());
        for (int[] f : g.fills) sb.append(String.format("\n  %d %d %d %d #%08X", f[0], f[1], f[2], f[3], f[4]));
        return sb.toString();
    }

    private static void part(StringBuilder sb, String name, ModelPart p) {
        sb.append(' ').append(name).append('=').append(v(p.f_104203_, p.f_104204_, p.f_104205_));
    }

    private static String v(float... xs) {
        StringBuilder sb = new StringBuilder("(");
        for (float x : xs) sb.append(sb.length() > 1 ? "," : "").append(String.format(Locale.ROOT, "%.2f", Math.round(x * 100) / 100.0F));
        return sb.append(')').toString();
    }

    private static String id(ResourceLocation r) { return r.m_135827_() + ":" + r.m_135815_(); }

    /** What one render type received; a texture missing from the classpath is reported when first drawn into it. */
    private static final class Drawn implements VertexConsumer {
        final RenderType type;
        int parts;

        Drawn(RenderType type) { this.type = type; }

        @Override
        public void addPart() {
            ResourceLocation t = type.texture;
            if (parts++ == 0 && !t.m_135827_().equals("minecraft")
                    && ClientHost.class.getClassLoader().getResource("assets/" + t.m_135827_() + "/" + t.m_135815_()) == null)
                Report.line("missing texture " + id(t));
        }
    }
}
