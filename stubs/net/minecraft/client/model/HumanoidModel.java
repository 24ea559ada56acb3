// Stand-in for the game's net.minecraft.client.model.HumanoidModel: head, body, arms and legs with a plain walk and aim animation.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public enum ArmPose { EMPTY, ITEM, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD }

    private static final float PI = (float) Math.PI;
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    public ArmPose f_102815_ = ArmPose.EMPTY, f_102816_ = ArmPose.EMPTY;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.getChild("head");
        f_102809_ = root.getChild("hat");
        f_102810_ = root.getChild("body");
        f_102811_ = root.getChild("right_arm");
        f_102812_ = root.getChild("left_arm");
        f_102813_ = root.getChild("right_leg");
        f_102814_ = root.getChild("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float amount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.setRotation((float) Math.toRadians(headPitch), (float) Math.toRadians(netHeadYaw), 0);
        f_102809_.m_104315_(f_102808_);
        f_102810_.setRotation(0, 0, 0);
        // Each arm swings with the opposite leg, up to one radian each way at full walking amount.
        float swing = (float) Math.sin(limbSwing * 0.5F) * amount;
        // The game uses a cosine gait at limbSwing * 0.6662, not this plain sine.
        f_102811_.setRotation(swing, 0, 0);
        f_102812_.setRotation(-swing, 0, 0);
        f_102813_.setRotation(-swing, 0, 0);
        f_102814_.setRotation(swing, 0, 0);
        raise(f_102811_, f_102816_);
        raise(f_102812_, f_102815_);
    }

    /**
     * Each pose moves only one arm here, and the spear pose discards the arm's swing; in the game,
     * the bow and crossbow poses aim both arms.
     */
    private void raise(ModelPart arm, ArmPose pose) {
        if (pose == ArmPose.THROW_SPEAR) arm.setRotation(-PI, 0, 0);
        else if (pose == ArmPose.BOW_AND_ARROW || pose == ArmPose.CROSSBOW_HOLD || pose == ArmPose.CROSSBOW_CHARGE)
            arm.setRotation(f_102808_.f_104203_ - PI / 2, f_102808_.f_104204_, 0);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer out, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : new ModelPart[] {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_})
            p.render(pose, out, light, overlay);
    }
}
