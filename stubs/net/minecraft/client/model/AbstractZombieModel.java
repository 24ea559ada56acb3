// Stand-in for the game's net.minecraft.client.model.AbstractZombieModel: a humanoid whose arms reach forward when aggressive.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Monster;

public abstract class AbstractZombieModel<T extends Monster> extends HumanoidModel<T> {
    protected AbstractZombieModel(ModelPart root) { super(root); }

    public abstract boolean m_7134_(T entity);

    @Override
    public void m_6973_(T entity, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, amount, ageInTicks, netHeadYaw, headPitch);
        // Unlike the game, which always raises zombie arms, the arms here rise only when
        // aggressive.
        if (m_7134_(entity)) {
            f_102811_.setRotation((float) -Math.PI / 2, 0, 0);
            f_102812_.setRotation((float) -Math.PI / 2, 0, 0);
        }
    }
}
