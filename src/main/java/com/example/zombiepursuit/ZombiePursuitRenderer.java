/*
 * Renders zombies with ZombiePursuitModel and an added SpecialZombieLayer. When the config switch
 * and the zombie's water state call for it, the body rotation is replaced with a lie-flat
 * transform; otherwise the parent's rotation runs.
 */
package com.example.zombiepursuit;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;

public final class ZombiePursuitRenderer extends ZombieRenderer {

    public ZombiePursuitRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model field is swapped after super(context) and replaces whatever the parent
        // constructor installed.
        this.f_115290_ = new ZombiePursuitModel(context.m_174023_(ModelLayers.f_171223_));
        m_115326_(new SpecialZombieLayer(this));
    }

    @Override
    protected boolean m_5936_(Zombie entity) {
        return ZombiePursuitEvents.isChasing(entity) || super.m_5936_(entity);
    }

    /**
     * The swimming branch rotates by 180 - rotationYaw, tips by -90 and shifts by (0, -1, 0.3),
     * then returns without the parent rotation. The fallback calls super.m_7523_ directly, because
     * this class's m_7523_ delegates back here and would recurse without end.
     */
    protected void setupRotations(Zombie entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        if (ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get() && entity.m_20072_()
                && (ZombieSwim.shouldLeanForward(entity) || entity.m_6069_() || entity.m_20089_() == Pose.SWIMMING)) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_252880_(0.0F, -1.0F, 0.3F);
            return;
        }
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected void m_7523_(Zombie entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        setupRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
    }
}
