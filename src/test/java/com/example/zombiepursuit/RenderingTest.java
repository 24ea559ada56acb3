/*
 * Checks the client renderers through ClientHost.render, which returns one text line per entity.
 * That line names the renderer and carries a shaking flag, posed parts as bracketed number lists,
 * and the textures drawn. Each test ticks a TestWorld into a chase, water, fire or bow use, then
 * reads those values back.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.ClientHost;

class RenderingTest {
    private final TestWorld world = new TestWorld();

    @AfterEach
    void restore() {
        world.restore();
    }

    // x, y, z (or x, y, z, w for "rot") of one value in the render line.
    private static float[] part(Entity e, String name) {
        // Captures the text inside the brackets after the part name, so " head=(0.6,0,0)" gives
        // [0.6, 0, 0]. The leading space keeps "head" from matching the tail of a longer name.
        Matcher m = Pattern.compile(" " + name + "=\\(([^)]*)\\)").matcher(ClientHost.render(e));
        assertTrue(m.find());
        String[] s = m.group(1).split(",");
        float[] v = new float[s.length];
        for (int i = 0; i < s.length; i++) v[i] = Float.parseFloat(s[i]);
        return v;
    }

    // Height of the model's up axis after the pose rotation: 1 upright, 0 lying flat.
    private static float upright(Entity e) {
        float[] q = part(e, "rot");
        // Rotating the up vector (0,1,0) by the quaternion leaves 1 − 2(x² + z²) as its y. A 90°
        // turn about x has x ≈ 0.707, so the result is 1 − 2·0.5 = 0.
        return 1 - 2 * (q[0] * q[0] + q[2] * q[2]);
    }

    @Test
    void modRenderersShakeChasingZombies() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        Husk husk = world.husk(0.5, 1, 3.5);
        assertTrue(ClientHost.render(zombie).startsWith("ZombiePursuitRenderer shaking=false"));
        world.player(6, 1, 0);
        // 22 ticks is when the chase begins; the husk, three blocks further from the player, must
        // be shaking by then too.
        world.tick(22);
        assertTrue(ClientHost.render(zombie).startsWith("ZombiePursuitRenderer shaking=true"));
        assertTrue(ClientHost.render(husk).startsWith("HuskPursuitRenderer shaking=true"));
    }

    @Test
    void swimmersLieFlatOnlyWithHumanSwimming() {
        // Water fills y 1 to 3 over an 11 by 11 area, so both mobs start inside it at y 2.
        world.fill(-5, 1, -5, 5, 3, 5, Blocks.WATER);
        Zombie zombie = world.zombie(0.5, 2, 0.5);
        Husk husk = world.husk(2.5, 2, 0.5);
        world.player(8, 1, 0);
        world.tick(5);
        assertEquals(1, upright(zombie), 0.05);
        world.set(ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING, true);
        world.tick(5);
        assertEquals(0, upright(zombie), 0.05);
        assertEquals(0, upright(husk), 0.05);
        // The pose follows the config on the very next render, with no tick in between.
        world.set(ZombiePursuitConfig.ENABLE_HUMAN_SWIMMING, false); // next frame, before any tick
        assertEquals(1, upright(zombie), 0.05);
    }

    @Test
    void burningZombieFlailsWithHeadDown() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        zombie.m_20254_(5);
        world.tick(3);
        float head = part(zombie, "head")[0];
        float[] right = part(zombie, "right_arm"), left = part(zombie, "left_arm");
        // Values are radians, as the bow test's −π/2 shows. Both arms must sit between −0.7 and
        // −1.6, with mirrored y values of ±0.08.
        assertTrue(head >= 0.52F && head <= 0.68F, "head " + head);
        assertTrue(right[0] <= -0.7F && right[0] >= -1.6F && left[0] <= -0.7F && left[0] >= -1.6F);
        assertEquals(0.08F, right[1], 0.01);
        assertEquals(-0.08F, left[1], 0.01);
    }

    @Test
    void bowRaisesArmOnlyWhileDrawing() {
        Zombie zombie = world.zombie(0.5, 1, 0.5);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        assertEquals(0, part(zombie, "right_arm")[0], 0.01);
        zombie.m_6672_(InteractionHand.MAIN_HAND);
        // −π/2 is about −1.571. Only the right arm moves; the left stays at 0.
        assertEquals(-Math.PI / 2, part(zombie, "right_arm")[0], 0.02);
        assertEquals(0, part(zombie, "left_arm")[0], 0.01);
    }

    @Test
    void variantOverlayTexturesDrawn() {
        // Splitting on " texture " and subtracting one counts the textures drawn: a plain zombie
        // draws exactly one.
        assertEquals(1, ClientHost.render(world.zombie(0.5, 1, 0.5)).split(" texture ").length - 1);
        world.set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 1.0D);
        assertTrue(ClientHost.render(world.zombie(3, 1, 0)).endsWith("texture zombie_pursuit:textures/entity/riot_zombie.png x7"));
        // The riot chance goes back to 0 so that CEDA is the only chance at 1 for the next zombie.
        world.set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 0.0D);
        world.set(ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE, 1.0D);
        assertTrue(ClientHost.render(world.zombie(6, 1, 0)).endsWith("texture zombie_pursuit:textures/entity/ceda_zombie.png x7"));
        world.set(ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE, 1.0D);
        assertTrue(ClientHost.render(world.husk(9, 1, 0)).endsWith("texture zombie_pursuit:textures/entity/jimmy_gibbs_zombie.png x7"));
        // Nothing may be logged as a missing texture across all of these renders.
        assertTrue(TestWorld.lines("missing texture").isEmpty());
    }
}
