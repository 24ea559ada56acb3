package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieLedgeGrabTest {
    private final TestWorld world = new TestWorld();
    private Zombie zombie;
    private ServerPlayer player;

    @AfterEach
    void restore() {
        world.restore();
    }

    // A stone ledge of the height from x 3 on, the player at its edge, the zombie 3 blocks short of it.
    private void ledge(TestWorld w, int height) {
        // Stone fills x 3 to 6 from y 1 up to the height, so the player stands on top at height +
        // 1.
        w.fill(3, 1, -3, 6, height, 3, Blocks.STONE);
        zombie = w.zombie(0.5, 1, 0.5);
        player = w.player(3.5, height + 1, 0.5);
    }

    private boolean grabs(TestWorld w, int height) {
        ledge(w, height);
        for (int i = 0; i < 60; i++) {
            w.tick(1);
            // True on the first tick the zombie is busy. False if 60 ticks pass without that.
            if (ZombieLedgeGrab.isBusy(zombie)) return true;
        }
        return false;
    }

    @Test
    void zombieJumpsHangsAndClimbsOntoLedge() {
        ledge(world, 2);
        int jump = 0, grab = 0, hang = 0;
        for (int i = 0; i < 100; i++) {
            world.tick(1);
            CompoundTag data = zombie.getPersistentData();
            if (data.m_128471_("zombie_pursuit.ledge_jumping")) jump++;
            if (data.m_128471_("zombie_pursuit.ledge_grabbing")) {
                grab++;
                if (zombie.m_20186_() < 1.86) hang++; // hang height: ledge top 3 - 1.15
            }
        }
        assertEquals(13, jump); // start tick + 12 ticks for 2 blocks
        assertEquals(22, hang); // grab tick + 20 hang ticks + the climb's tick at progress 0
        assertEquals(39, grab); // grab tick + 20 hang + 18 climb
        assertFalse(ZombieLedgeGrab.isBusy(zombie));
        // Ends standing exactly on the ledge top at y 3.
        assertEquals(3.0, zombie.m_20186_(), 1e-9);
        assertTrue(zombie.m_20185_() > 3);
    }

    @Test
    void attacksByABusyMobAreCancelled() {
        assertTrue(grabs(world, 2));
        world.tick(20); // hanging just below the player, in the host's melee reach
        // False means the hit was cancelled because the zombie is busy.
        assertFalse(player.m_6469_(DamageSources.mobAttack(zombie), 3));
        assertTrue(zombie.m_6469_(DamageSources.mobAttack(player), 1)); // attacks on it still land
        for (int i = 0; i < 40 && ZombieLedgeGrab.isBusy(zombie); i++) world.tick(1);
        assertFalse(ZombieLedgeGrab.isBusy(zombie));
        // No hit from the zombie reached the player during the whole grab.
        assertTrue(TestWorld.lines("player took").isEmpty());
        // Once the grab is over, its attacks land again.
        assertTrue(player.m_6469_(DamageSources.mobAttack(zombie), 3));
    }

    @Test
    void onlyTwoToThreeBlockLedgesWhenEnabled() {
        assertTrue(grabs(world, 3));
        // Each height gets a fresh world, so the old ledge and mobs can't interfere. Config is
        // shared, so the switch set through world also reaches the fresh world.
        assertFalse(grabs(new TestWorld(), 1));
        assertFalse(grabs(new TestWorld(), 4));
        world.set(ZombiePursuitConfig.ENABLE_LEDGE_GRAB, false);
        assertFalse(grabs(new TestWorld(), 2));
    }
}
