// Stand-in for the game's net.minecraft.client.model.ZombieModel: the zombie model, aggressive while it has a target.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends AbstractZombieModel<T> {
    public ZombieModel(ModelPart root) { super(root); }

    @Override
    public boolean m_7134_(T entity) { return entity.m_5448_() != null; }
}
