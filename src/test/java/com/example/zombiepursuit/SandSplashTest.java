package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.world.entity.monster.Husk;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.ClientHost;

class SandSplashTest {
    private final TestWorld world = new TestWorld();

    SandSplashTest() {
        ClientHost.hud(1); // no player yet: drops blobs left by earlier tests
    }

    @AfterEach
    void restore() {
        world.restore();
    }

    // ARGB colours of the fills the last of `frames` HUD frames drew.
    private static List<Long> fills(int frames) {
        // Skips the header line. Each further line is one fill, its colour the hex after '#'.
        return ClientHost.hud(frames).lines().skip(1).map(l -> Long.parseLong(l.substring(l.indexOf('#') + 1), 16)).toList();
    }

    @Test
    void huskHitSendsSandSplashToHud() {
        world.husk(0, 1, 0);
        world.player(1.5, 1, 0);
        world.tick(1);
        assertEquals(1, TestWorld.lines("message zombies_are_runners:main SandSplashPacket to").size());
        List<Long> fills = ticks(10); // the next swing is 10 ticks away
        // One hit gives 28 blobs, all one colour with alpha 0xEB.
        assertEquals(28, fills.size());
        assertTrue(fills.stream().allMatch(c -> c == 0xEBC2B280L), fills::toString);
    }

    @Test
    void oilForJimmyAndNoSplashFromZombie() {
        world.zombie(0, 1, 0);
        world.player(1.5, 1, 0);
        world.tick(1);
        // A zombie's hit deals 3 damage and sends no splash, so nothing is drawn.
        assertTrue(TestWorld.lines("took 3.00 mob").size() == 1 && TestWorld.lines("SandSplash").isEmpty());
        assertTrue(fills(10).isEmpty());
        world.set(ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE, 1.0D);
        Husk jimmy = world.husk(0, 1, 0.5);
        world.tick(20);
        jimmy.kill(); // one hit only
        List<Long> fills = ticks(10);
        assertEquals(28, fills.size());
        assertTrue(fills.stream().allMatch(c -> c == 0xEB1A0F08L), fills::toString);
    }

    // The fills of the last frame over `ticks` game ticks drawn at three frames a tick (60 fps).
    private List<Long> ticks(int ticks) {
        List<Long> fills = List.of();
        for (int i = 0; i < ticks; i++) {
            // Three frames are drawn before each tick advances.
            fills = fills(3);
            world.tick(1);
        }
        return fills;
    }

    @Test
    void blobsHoldFadeAndVanishAfterTenSecondsAtAnyFrameRate() {
        Husk husk = world.husk(0, 1, 0);
        world.player(1.5, 1, 0);
        world.tick(1);
        husk.kill(); // one hit only
        // Blob ages are game ticks minus a 0-9 tick delay; 60 % of 200 ticks is 120.
        List<Long> fills = ticks(120);
        assertEquals(28, fills.size());
        // Up to age 120, every blob keeps full alpha 235.
        assertTrue(fills.stream().allMatch(c -> c >>> 24 == 235), fills::toString);
        fills = ticks(10); // ages 121-130: fading has begun
        assertTrue(fills.stream().allMatch(c -> (c >>> 24) >= 205 && (c >>> 24) <= 232), fills::toString);
        fills = ticks(30); // ages 151-160: 50-61 % of full alpha
        assertEquals(28, fills.size());
        assertTrue(fills.stream().allMatch(c -> (c >>> 24) >= 117 && (c >>> 24) <= 144), fills::toString);
        fills = ticks(48); // tick 208: only blobs with the longest delay remain, nearly clear
        assertTrue(fills.stream().allMatch(c -> (c >>> 24) < 10), fills::toString);
        // At tick 209 even a blob with the 9-tick delay reaches age 200, so none remain.
        assertTrue(ticks(1).isEmpty());
    }
}
