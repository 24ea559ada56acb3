/*
 * Checks that an armed zombie uses a bow, crossbow or trident on a player 31 blocks off, only
 * while ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS is set, and that each shot lands on an
 * exact tick. Each test arms one zombie with arm, steps the world, and counts projectiles with
 * added. arrows builds a fresh world per call to show that the setting being off, a target too far
 * or too near, or a wall each stop the bow.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieRangedCombatTest {
    private final TestWorld world = new TestWorld();
    private Zombie zombie;

    @AfterEach
    void restore() {
        world.restore();
    }

    // Zombie holding the item, player 31 blocks off; the zombie first sees its target on tick 2.
    private ServerPlayer arm(TestWorld w, Item item) {
        // Overwrites the zombie field, so after arrows runs, zombie refers to the zombie in the
        // last world it built.
        zombie = w.zombie(-12.5, 1, 0.5);
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return w.player(18.5, 1, 0.5);
    }

    /**
     * added("arrow") counts the lines containing "arrow at" among those that
     * TestWorld.lines("added") returns.
     */
    private static int added(String type) {
        return TestWorld.lines("added").stream().filter(l -> l.contains(type + " at")).toList().size();
    }

    @Test
    void bowDraws28TicksThenShoots() {
        world.set(ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS, true);
        arm(world, Items.BOW);
        // Tick 28 still finds the draw on and no arrow fired; tick 29 fires exactly one arrow and
        // ends the draw.
        world.tick(28);
        assertTrue(zombie.m_6117_());
        assertEquals(0, added("arrow"));
        world.tick(1);
        assertEquals(1, added("arrow"));
        assertFalse(zombie.m_6117_());
    }

    @Test
    void crossbowLoads35TicksThenShoots() {
        world.set(ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS, true);
        arm(world, Items.CROSSBOW);
        world.tick(35);
        // m_40932_ on the held crossbow is false after 35 ticks and true after 36; the arrow
        // leaves on tick 37, which makes it false again.
        assertFalse(CrossbowItem.m_40932_(zombie.m_21205_()));
        world.tick(1);
        assertTrue(CrossbowItem.m_40932_(zombie.m_21205_()));
        assertEquals(0, added("arrow"));
        world.tick(1);
        assertEquals(1, added("arrow"));
        assertFalse(CrossbowItem.m_40932_(zombie.m_21205_()));
    }

    @Test
    void tridentThrownOnceAndHandEmptied() {
        world.set(ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS, true);
        arm(world, Items.TRIDENT);
        world.tick(16);
        assertEquals(1, added("trident"));
        assertTrue(zombie.m_21205_().m_41619_());
        // A fresh trident handed over after the throw stays in hand for 60 more ticks, and the
        // count stays at one.
        zombie.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        world.tick(60);
        assertEquals(1, added("trident"));
        assertFalse(zombie.m_21205_().m_41619_());
    }

    // Arrows in 60 ticks from a bow zombie whose target moved to x px once it was found.
    private int arrows(double px, boolean wall) {
        TestWorld w = new TestWorld();
        // A stone wall at x 0, from y 1 to 3, stands between the zombie at x -12.5 and the player
        // at x 18.5.
        if (wall) w.fill(0, 1, -24, 0, 3, 24, Blocks.STONE);
        w.level.setBlock(new BlockPos((int) Math.floor(px), 0, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer player = arm(w, Items.BOW);
        // The player is moved only after the zombie has found it at x 18.5, so the range cases
        // test a target that is already chosen.
        w.tick(2);
        player.m_6034_(px, 1, 0.5);
        w.tick(60);
        return added("arrow");
    }

    @Test
    void noShotWhenOffOutOfRangeOrOutOfSight() {
        assertEquals(0, arrows(18.5, false)); // config off by default
        world.set(ZombiePursuitConfig.ENABLE_VANILLA_RANGED_WEAPONS, true);
        assertEquals(1, arrows(18.5, false));
        assertEquals(0, arrows(55.5, false)); // 68 blocks
        assertEquals(0, arrows(-10.5, false)); // 2 blocks
        assertEquals(0, arrows(18.5, true));
    }
}
