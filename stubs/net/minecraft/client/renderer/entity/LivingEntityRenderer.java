// Stand-in for the game's net.minecraft.client.renderer.entity.LivingEntityRenderer: poses, animates and draws a living entity and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();
    /** What the last render decided, for the host to print: the shaking flag and the pose after the rotations. */
    public boolean shaking;
    public final Matrix4f pose = new Matrix4f();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        f_115290_ = model;
    }

    @Override
    public M m_7200_() { return f_115290_; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    protected abstract ResourceLocation texture(T entity);

    /**
     * Always false here; the game shakes a living entity while it is fully frozen.
     */
    protected boolean m_5936_(T entity) { return false; }

    /**
     * Unlike the game, no dying, spinning or sleeping turn is applied, and the shake is a flat 5
     * degrees rather than the game's wobble.
     */
    protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float rotationYaw, float partialTicks) {
        // A shaking body twists 5 degrees one way on even ticks and the other way on odd ones.
        if (shaking) rotationYaw += entity.f_19797_ % 2 == 0 ? 5.0F : -5.0F;
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }

    public static int m_115338_(LivingEntity entity, float whiteOverlay) {
        // Only hurt time picks the red row here; the game also tints while the death time runs.
        return (int) (whiteOverlay * 15) | (entity.f_20916_ > 0 ? 3 : 10) << 16;
    }

    @Override
    public void render(T entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffers, int light) {
        stack.pushPose();
        shaking = m_5936_(entity);
        float age = entity.f_19797_ + partialTicks;
        m_7523_(entity, stack, age, entity.f_20883_, partialTicks);
        pose.set(stack.matrix());
        Vec3 v = entity.m_20184_();
        float amount = Math.min(1.0F, (float) Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_) * 4.0F);
        float swing = age * amount, headYaw = entity.m_6080_() - entity.f_20883_, pitch = entity.m_146909_();
        f_115290_.m_6839_(entity, swing, amount, partialTicks);
        f_115290_.m_6973_(entity, swing, amount, age, headYaw, pitch);
        f_115290_.m_7695_(stack, buffers.m_6299_(RenderType.m_110473_(texture(entity))), light, m_115338_(entity, 0.0F), 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers) layer.m_6494_(stack, buffers, light, entity, swing, amount, partialTicks, age, headYaw, pitch);
        stack.popPose();
    }
}
