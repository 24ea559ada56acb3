// Stand-in for the game's net.minecraft.client.renderer.entity.HumanoidMobRenderer: the renderer base for humanoid mobs.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    /**
     * The game's adds held-item, head and elytra layers here.
     */
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model) { super(context, model); }
}
