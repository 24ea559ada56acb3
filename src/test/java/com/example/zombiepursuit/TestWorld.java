package com.example.zombiepursuit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import standin.Host;
import standin.Report;

/** A fresh stand-in world with the mod loaded, a stone floor at y 0, and config changes undone by restore(). */
final class TestWorld {
    /**
     * Holds the first value seen per entry, so repeated set calls still restore the value from
     * before the test.
     */
    private final Map<ForgeConfigSpec.ConfigValue<Object>, Object> saved = new HashMap<>();
    final ServerLevel level;

    @SuppressWarnings("unchecked")
    TestWorld() {
        // Report lines are not echoed. Tests read Report.LINES instead.
        Report.echo = false;
        level = Host.start();
        // Floor from -24 to 24 in x and z. Mobs and players are summoned at y 1, standing on it.
        fill(-24, 0, -24, 24, 0, 24, Blocks.STONE);
        // Variants off unless a test turns them on, so spawns are predictable.
        set(ZombiePursuitConfig.RIOT_ZOMBIE_SPAWN_CHANCE, 0.0D);
        set(ZombiePursuitConfig.CEDA_ZOMBIE_SPAWN_CHANCE, 0.0D);
        set(ZombiePursuitConfig.JIMMY_GIBBS_SPAWN_CHANCE, 0.0D);
        // Cleared last, so nothing from startup or the variant settings above counts in a test.
        Report.LINES.clear();
    }

    @SuppressWarnings("unchecked")
    <T> void set(ForgeConfigSpec.ConfigValue<T> value, T to) {
        // The cast lets one map hold entries of every value type. restore() writes each value back
        // through its own entry.
        saved.putIfAbsent((ForgeConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(to);
    }

    void restore() {
        // After the clear, a second restore does nothing.
        saved.forEach(ForgeConfigSpec.ConfigValue::set);
        saved.clear();
    }

    void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        // Inclusive at both ends on every axis, so fill(2, 1, -3, 2, 1, 3, b) sets 7 blocks.
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
    }

    Zombie zombie(double x, double y, double z, Item... hands) {
        return (Zombie) Host.summon("zombie", x, y, z, hands);
    }

    Husk husk(double x, double y, double z) {
        return (Husk) Host.summon("husk", x, y, z);
    }

    ServerPlayer player(double x, double y, double z) {
        return (ServerPlayer) Host.summon("player", x, y, z);
    }

    void tick(int ticks) {
        Host.tick(ticks);
    }

    /** The zombie's movement speed attribute, which the mod sets for calm, chase and burning. */
    static double speed(Zombie zombie) {
        return zombie.m_21051_(Attributes.f_22279_).m_22115_();
    }

    /** Report lines since the last clear that contain the text. */
    static List<String> lines(String text) {
        return Report.LINES.stream().filter(line -> line.contains(text)).toList();
    }
}
