package com.example.zombiepursuit;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Render layer that draws a per-variant overlay texture on top of the base zombie model
 * for Riot, CEDA and Jimmy Gibbs zombies. The overlay is drawn with the parent
 * {@link ZombieModel}, so it follows the zombie's animation.
 */
public final class SpecialZombieLayer extends RenderLayer<Zombie, ZombieModel<Zombie>> {

    private static final ResourceLocation RIOT =
        new ResourceLocation("zombie_pursuit", "textures/entity/riot_zombie.png");
    private static final ResourceLocation CEDA =
        new ResourceLocation("zombie_pursuit", "textures/entity/ceda_zombie.png");
    private static final ResourceLocation JIMMY =
        new ResourceLocation("zombie_pursuit", "textures/entity/jimmy_gibbs_zombie.png");

    public SpecialZombieLayer(RenderLayerParent<Zombie, ZombieModel<Zombie>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(
        PoseStack poseStack,                 // currently-active pose stack
        MultiBufferSource buffer,            // vertex-consumer source
        int packedLight,                     // world-light packed int
        Zombie zombie,                       // the entity being drawn
        float limbSwing,                     // walking animation input
        float limbSwingAmount,               // walking animation amount
        float partialTicks,                  // interpolation (render-tick fraction)
        float ageInTicks,                    // animation time
        float netHeadYaw,                    // head yaw in degrees
        float headPitch                      // vertical look angle in degrees
    ) {
        // Invisible zombies skip the overlay so it does not float over an unseen body.
        if (zombie.m_20145_()) return;

        // First match wins.
        ResourceLocation texture = null;
        // Order sets priority when flags overlap; riot is checked first.
        if (RiotZombie.isRiot(zombie)) {
            texture = RIOT;
        } else if (CedaZombie.isCeda(zombie)) {
            texture = CEDA;
        } else if (JimmyGibbsZombie.isJimmy(zombie)) {
            texture = JIMMY;
        }
        if (texture == null) return;

        // Cutout-no-cull render type keyed by texture, so each variant draws in its own buffer.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(texture));
        // Packs hurt-flash and death-whiteness overlay so the layer tints red with the base model.
        int overlay = LivingEntityRenderer.m_115338_(zombie, 0.0F);
        // Reuse the parent model's current pose; white vertex colour leaves the texture untinted.
        this.m_117386_().m_7695_(
            poseStack, consumer, packedLight, overlay,
            1.0f, 1.0f, 1.0f, 1.0f
        );
    }
}
