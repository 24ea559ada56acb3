/*
 * Renders husks with ZombiePursuitModel plus a SpecialZombieLayer, forces the shaking check while
 * ZombiePursuitEvents reports a chase, and swaps in a flat swimming pose. m_7523_ routes through
 * setupRotations, which either applies its own transform or defers to the base rotations.
 */
package com.example.zombiepursuit;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HuskRenderer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;

public final class HuskPursuitRenderer extends HuskRenderer {

    public HuskPursuitRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Replaces the base renderer's model field f_115290_ with a ZombiePursuitModel baked from
        // layer ModelLayers.f_171188_. SpecialZombieLayer is then added on top.
        this.f_115290_ = new ZombiePursuitModel(context.m_174023_(ModelLayers.f_171188_));
        this.m_115326_(new SpecialZombieLayer(this));
    }

    @Override
    protected boolean m_5936_(Zombie entity) {
        // A chasing husk is drawn shaking even when the base renderer would not.
        return ZombiePursuitEvents.isChasing(entity) || super.m_5936_(entity);
    }

    // Lays the husk flat, face forward, while it swims.
    protected void setupRotations(Zombie entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // ENABLE_HUMAN_SWIMMING and entity.m_20072_() must both hold, plus at least one of the
        // three swim signals. Each step applies in the frame left by the one before. For example,
        // with rotationYaw 30 the first turn is 150 degrees, then -90 around the second axis, then
        // the shift of (0, -1, 0.3). Returning early skips the base rotations.
        if (ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING.get()
                && entity.m_20072_()
                && (ZombieSwim.shouldLeanForward(entity) || entity.m_6069_() || entity.m_20089_() == Pose.SWIMMING)) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_252880_(0.0F, -1.0F, 0.3F);
            return;
        }

        // Calls super.m_7523_ rather than this.m_7523_, because the override below delegates back
        // here and would recurse.
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
    }

    @Override
    protected void m_7523_(Zombie entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        setupRotations(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
    }
}
