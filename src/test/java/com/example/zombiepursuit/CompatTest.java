package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.enhancedai.test.BreakBlockGoal;
import java.util.function.Predicate;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class CompatTest {
    // A zombie with a running "Enhanced AI" break goal chases a player past blocks from x 2 (top height);
    // returns how often the goal was stopped, after checking the zombie did the move.
    private static int stops(Block block, int height, Predicate<Zombie> move) {
        TestWorld w = new TestWorld();
        w.fill(2, 1, -3, 5, height, 3, block);
        Zombie zombie = w.zombie(-0.5, 1, 0.5);
        BreakBlockGoal goal = new BreakBlockGoal();
        zombie.f_21345_.m_25352_(1, goal);
        w.player(2.5, height + 1, 0.5);
        boolean moved = false;
        for (int i = 0; i < 80; i++) {
            w.tick(1);
            moved |= move.test(zombie);
        }
        assertTrue(moved);
        return goal.stops;
    }

    @Test
    void withoutTheModsBreakGoalRunsOnThroughClimbAndLedgeGrab() {
        assertEquals(0, stops(Blocks.OAK_FENCE, 1, ZombieClimbing::isClimbing));
        assertEquals(0, stops(Blocks.STONE, 2, ZombieLedgeGrab::isBusy));
    }
}
