// Stand-in for the game's net.minecraft.client.renderer.entity.HuskRenderer: the husk's renderer and texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * There is no 1.0625 scale for the husk here, unlike the game.
 */
public class HuskRenderer extends ZombieRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/zombie/husk.png");

    public HuskRenderer(EntityRendererProvider.Context context) { super(context, ModelLayers.f_171188_); }

    @Override
    protected ResourceLocation texture(Zombie entity) { return TEXTURE; }
}
