// Host part of the stand-in: the single-player game the console and the tests drive (one world, the mod loaded once).
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public final class Host {
    private static ServerLevel level;

    private Host() {
    }

    /** Loads the mod (once per JVM) and opens a fresh world. */
    public static ServerLevel start() {
        ModLoader.load();
        level = new ServerLevel();
        Minecraft.m_91087_().f_91074_ = null;
        return level;
    }

    public static ServerLevel level() {
        return level;
    }

    /** Spawns like the game: mobs get their gear (main hand, then off hand) and the natural-spawn event before they join the world. */
    public static Entity summon(String type, double x, double y, double z, Item... hands) {
        Entity entity = switch (type) {
            case "zombie" -> new Zombie(level);
            case "husk" -> new Husk(level);
            case "player" -> new ServerPlayer(level);
            // Only zombie, husk and player can be summoned here, while the game accepts every
            // registered entity type.
            default -> throw new IllegalArgumentException("unknown entity type " + type);
        };
        entity.m_6034_(x, y, z);
        if (entity instanceof Mob mob) {
            for (int i = 0; i < hands.length; i++) mob.m_21008_(InteractionHand.values()[i], new ItemStack(hands[i]));
            MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob));
        }
        level.m_7967_(entity);
        if (entity instanceof Player player && Minecraft.m_91087_().f_91074_ == null) {
            Minecraft.m_91087_().f_91074_ = player;
        }
        return entity;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
