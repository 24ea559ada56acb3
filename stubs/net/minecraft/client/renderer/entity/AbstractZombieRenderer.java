// Stand-in for the game's net.minecraft.client.renderer.entity.AbstractZombieRenderer: zombie renderers with the zombie texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Converting under water does not make a zombie shake here, unlike the game.
 */
public abstract class AbstractZombieRenderer<T extends Zombie, M extends ZombieModel<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png");

    protected AbstractZombieRenderer(EntityRendererProvider.Context context, M model) { super(context, model); }

    @Override
    protected ResourceLocation texture(T entity) { return TEXTURE; }
}
