// Stand-in for the game's net.minecraft.client.renderer.entity.EntityRenderer: draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /**
     * Abstract here, while the game's render draws a shown name tag.
     */
    public abstract void render(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light);
}
