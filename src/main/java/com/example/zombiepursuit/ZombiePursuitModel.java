/*
 * Animates a zombie by driving a second HumanoidModel built from the same root part. In each
 * frame, m_6839_ and m_6973_ copy this model's pose fields and arm poses into that helper. m_6973_
 * then copies every part's pose in with m_104315_, runs the helper's own m_6973_ and copies the
 * seven parts back. Unless the zombie is in one of the excluded states, the pose from
 * applyBurningPose or applyClimbingPose then overwrites selected parts.
 */
package com.example.zombiepursuit;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;

public final class ZombiePursuitModel extends ZombieModel<Zombie> {

    /**
     * Helper that does the animation math; it is built on the root passed to the constructor, and
     * its fields are refreshed from this model before each use.
     */
    private final HumanoidModel<Zombie> playerAnimation;

    public ZombiePursuitModel(ModelPart root) {
        super(root);
        this.playerAnimation = new HumanoidModel<>(root);
    }

    @Override
    public boolean m_7134_(Zombie entity) {
        return false;
    }

    @Override
    public void m_6839_(Zombie entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // The parent runs first, so the four fields copied below reflect whatever that preparation
        // left in them.
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        // Sync biped state onto the player model for animation math.
        this.playerAnimation.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        // The helper ran its own preparation just above, so these assignments overwrite any of the
        // four values it computed with this model's values.
        this.playerAnimation.f_102608_ = this.f_102608_;
        this.playerAnimation.f_102609_ = this.f_102609_;
        this.playerAnimation.f_102610_ = this.f_102610_;
        this.playerAnimation.f_102817_ = this.f_102817_;
    }

    @Override
    public void m_6973_(Zombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Arm poses are chosen before the copy block because f_102816_ and f_102815_ are copied
        // into the helper right after and drive its arm animation.
        applyRangedArmPoses(entity);

        // Pull biped pose fields onto the player model, run full animation, copy results back.
        this.playerAnimation.f_102817_ = this.f_102817_;
        this.playerAnimation.f_102609_ = this.f_102609_;
        this.playerAnimation.f_102610_ = this.f_102610_;
        this.playerAnimation.f_102608_ = this.f_102608_;
        this.playerAnimation.f_102816_ = this.f_102816_;
        this.playerAnimation.f_102815_ = this.f_102815_;

        // Copy the current part poses onto the player model.
        this.playerAnimation.f_102808_.m_104315_(this.f_102808_);
        this.playerAnimation.f_102809_.m_104315_(this.f_102809_);
        this.playerAnimation.f_102810_.m_104315_(this.f_102810_);
        this.playerAnimation.f_102811_.m_104315_(this.f_102811_);
        this.playerAnimation.f_102812_.m_104315_(this.f_102812_);
        this.playerAnimation.f_102813_.m_104315_(this.f_102813_);
        this.playerAnimation.f_102814_.m_104315_(this.f_102814_);

        // Runs the full humanoid animation on the helper with the same arguments, so its parts
        // hold the computed pose before they are copied back.
        this.playerAnimation.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Copy zombie body parts back from the player pose.
        this.f_102808_.m_104315_(this.playerAnimation.f_102808_);
        this.f_102809_.m_104315_(this.playerAnimation.f_102809_);
        this.f_102810_.m_104315_(this.playerAnimation.f_102810_);
        this.f_102811_.m_104315_(this.playerAnimation.f_102811_);
        this.f_102812_.m_104315_(this.playerAnimation.f_102812_);
        this.f_102813_.m_104315_(this.playerAnimation.f_102813_);
        this.f_102814_.m_104315_(this.playerAnimation.f_102814_);

        // In any of these four states the custom poses are skipped and the helper's result stands;
        // a crossbow passing m_40932_ in either hand counts, via hasChargedCrossbow.
        if (entity.m_6067_() || entity.m_20089_() == Pose.SWIMMING || entity.m_6117_() || hasChargedCrossbow(entity)) {
            return;
        }

        // The m_6060_ case takes priority over the m_20068_ case, since it returns before that
        // check is reached.
        if (entity.m_6060_()) {
            applyBurningPose(ageInTicks);
            return;
        }

        if (entity.m_20068_()) {
            applyClimbingPose(ageInTicks);
        }
    }

    private void applyRangedArmPoses(Zombie entity) {
        this.f_102816_ = HumanoidModel.ArmPose.EMPTY;
        this.f_102815_ = HumanoidModel.ArmPose.EMPTY;

        HumanoidModel.ArmPose mainPose = poseForHand(entity, InteractionHand.MAIN_HAND);
        HumanoidModel.ArmPose offPose = poseForHand(entity, InteractionHand.OFF_HAND);

        // RIGHT sends the main-hand pose to f_102816_, and any other value sends it to f_102815_.
        // Example: with m_5737_ LEFT and a bow in use in the main hand, f_102815_ gets
        // BOW_AND_ARROW.
        if (entity.m_5737_() == HumanoidArm.RIGHT) {
            this.f_102816_ = mainPose;
            this.f_102815_ = offPose;
        } else {
            this.f_102815_ = mainPose;
            this.f_102816_ = offPose;
        }
    }

    /**
     * An empty stack gives EMPTY. Use poses apply only when this hand is the one m_7655_ reports
     * and m_6117_ is true. Otherwise a crossbow passing m_40932_ gives CROSSBOW_HOLD, and any
     * other item, including an idle bow or trident, gives ITEM.
     */
    private static HumanoidModel.ArmPose poseForHand(Zombie entity, InteractionHand hand) {
        ItemStack stack = entity.m_21120_(hand);
        if (stack.m_41619_()) {
            return HumanoidModel.ArmPose.EMPTY;
        }

        if (entity.m_7655_() == hand && entity.m_6117_()) {
            if (stack.m_41720_() instanceof BowItem) {
                return HumanoidModel.ArmPose.BOW_AND_ARROW;
            }
            // A crossbow in use gets CROSSBOW_CHARGE even if it passes m_40932_, because this
            // branch is checked first.
            if (stack.m_41720_() instanceof CrossbowItem) {
                return HumanoidModel.ArmPose.CROSSBOW_CHARGE;
            }
            if (stack.m_41720_() instanceof TridentItem) {
                return HumanoidModel.ArmPose.THROW_SPEAR;
            }
        }

        if (stack.m_41720_() instanceof CrossbowItem && CrossbowItem.m_40932_(stack)) {
            return HumanoidModel.ArmPose.CROSSBOW_HOLD;
        }

        return HumanoidModel.ArmPose.ITEM;
    }

    /**
     * True if either hand holds a crossbow that passes CrossbowItem.m_40932_; the animation uses
     * it to keep the helper's pose.
     */
    private static boolean hasChargedCrossbow(Zombie entity) {
        ItemStack main = entity.m_21205_();
        ItemStack off = entity.m_21206_();
        return (main.m_41720_() instanceof CrossbowItem && CrossbowItem.m_40932_(main))
                || (off.m_41720_() instanceof CrossbowItem && CrossbowItem.m_40932_(off));
    }

    /**
     * Both waves come from ageInTicks, at rates 0.12 and 0.2. f_102809_ copies f_102808_'s
     * f_104203_ so the two stay aligned.
     */
    private void applyBurningPose(float ageInTicks) {
        float shiver = Mth.m_14031_(ageInTicks * 0.12f) * 0.08f;
        float flail = Mth.m_14031_(ageInTicks * 0.2f);

        this.f_102808_.f_104203_ = 0.6f + shiver;
        this.f_102808_.f_104204_ = 0.0f;
        this.f_102808_.f_104205_ = 0.0f;
        this.f_102809_.f_104203_ = this.f_102808_.f_104203_;
        this.f_102809_.f_104204_ = 0.0f;
        this.f_102809_.f_104205_ = 0.0f;

        // The two arms swing in mirror around -1.15: flail at 1 gives -1.6 and -0.7, and flail at
        // -1 swaps them.
        this.f_102811_.f_104203_ = -1.15f - flail * 0.45f;
        this.f_102812_.f_104203_ = -1.15f + flail * 0.45f;
        this.f_102811_.f_104204_ = 0.08f;
        this.f_102812_.f_104204_ = -0.08f;
        this.f_102811_.f_104205_ = 0.08f;
        this.f_102812_.f_104205_ = -0.08f;
    }

    /**
     * One clock, ageInTicks*0.38, drives both sides; the f_102812_ and f_102814_ side uses that
     * input shifted by 3.1415927 (π).
     */
    private void applyClimbingPose(float ageInTicks) {
        float reach = ageInTicks * 0.38f;
        float leftReach = Mth.m_14031_(reach);
        float rightReach = Mth.m_14031_(reach + 3.1415927f);

        // f_102810_ is set only on this path; the other custom pose leaves it as the helper
        // computed it.
        this.f_102810_.f_104203_ = 0.28f;

        this.f_102808_.f_104203_ = -0.25f;
        this.f_102808_.f_104204_ = 0.0f;
        this.f_102808_.f_104205_ = 0.0f;
        this.f_102809_.f_104203_ = this.f_102808_.f_104203_;
        this.f_102809_.f_104204_ = 0.0f;
        this.f_102809_.f_104205_ = 0.0f;

        // Example: leftReach 1 gives f_102811_ an f_104203_ of -1.15-0.65 = -1.8 and an f_104205_
        // of 0.12+0.08 = 0.2; leftReach 0 gives -1.15 and 0.12.
        this.f_102811_.f_104203_ = -1.15f - leftReach * 0.65f;
        this.f_102812_.f_104203_ = -1.15f - rightReach * 0.65f;
        this.f_102811_.f_104204_ = -0.18f;
        this.f_102812_.f_104204_ = 0.18f;
        this.f_102811_.f_104205_ = 0.12f + leftReach * 0.08f;
        this.f_102812_.f_104205_ = -0.12f - rightReach * 0.08f;

        // The legs follow the same reach values with a smaller weight: leftReach 1 gives f_102813_
        // -0.28-0.18 = -0.46.
        this.f_102813_.f_104203_ = -0.28f - leftReach * 0.18f;
        this.f_102814_.f_104203_ = -0.28f - rightReach * 0.18f;
        this.f_102813_.f_104204_ = 0.0f;
        this.f_102814_.f_104204_ = 0.0f;
        this.f_102813_.f_104205_ = 0.0f;
        this.f_102814_.f_104205_ = 0.0f;
    }
}
