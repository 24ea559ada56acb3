// Stand-in for the game's net.minecraft.world.level.Level: blocks, entities, rules, weather, biome and sounds of the world.
package net.minecraft.world.level;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import standin.Report;

public abstract class Level {
    private static final Map<String, Set<String>> SOUND_IDS = new HashMap<>();
    public final boolean f_46443_ = false;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules rules = new GameRules();
    protected long time;
    protected boolean raining;
    protected Holder<Biome> biome;

    protected Level() { setBiome(new ResourceLocation("plains")); }

    /** Host: the one biome of the whole world. */
    public void setBiome(ResourceLocation id) { biome = Holder.of(new ResourceKey<>(new ResourceLocation("worldgen/biome"), id), new Biome()); }

    /** Host: the live entities, in the order they were added. */
    public List<Entity> entities() { return entities; }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return time; }
    public GameRules m_46469_() { return rules; }
    public Holder<Biome> m_204166_(BlockPos pos) { return biome; }
    public boolean m_46758_(BlockPos pos) { return raining; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    /**
     * The drop flag is ignored: the block only leaves the map and reads as air afterwards, unlike
     * the game, which drops the block's items when the flag is true.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity by) {
        if (blocks.remove(pos) == null) return false;
        Report.line("block broken at " + pos + " by " + (by == null ? "nothing" : by));
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, false))) return false;
        entities.add(e);
        Report.line("added " + e + " at " + fmt(e.m_20185_()) + " " + fmt(e.m_20186_()) + " " + fmt(e.m_20189_()));
        return true;
    }

    /** Host: the entity's chunk unloads and loads again, so it leaves and rejoins as loaded from disk. */
    public void reload(Entity e) {
        entities.remove(e);
        if (!MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, true))) entities.add(e);
        Report.line("reloaded " + e);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent s, SoundSource src, float vol, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, s, src, vol, pitch);
    }

    /**
     * The excepted player is ignored and the source goes nowhere: the sound is reported once for
     * the level, whereas the game sends it to nearby players other than that one.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) {
        PlayLevelSoundEvent e = new PlayLevelSoundEvent.AtPosition(this, new Vec3(x, y, z), Holder.m_205709_(s), vol, pitch);
        if (!MinecraftForge.EVENT_BUS.post(e)) reportSound(e, x, y, z);
    }

    private static void reportSound(PlayLevelSoundEvent e, double x, double y, double z) {
        if (e.getSound() == null || e.getSound().m_203334_() == null) return;
        SoundEvent s = e.getSound().m_203334_();
        Report.line("sound " + s + " at " + fmt(x) + " " + fmt(y) + " " + fmt(z) + " vol " + fmt(e.getNewVolume()) + " pitch " + fmt(e.getNewPitch()) + missing(s));
    }

    /** Host: " (missing sound)" when a non-minecraft sound is absent from its namespace's sounds.json, else "". */
    public static String missing(SoundEvent s) {
        ResourceLocation id = s.m_11660_();
        if (id.m_135827_().equals("minecraft")) return "";
        return SOUND_IDS.computeIfAbsent(id.m_135827_(), Level::soundIds).contains(id.m_135815_()) ? "" : " (missing sound)";
    }

    // The top-level keys of assets/<ns>/sounds.json.
    private static Set<String> soundIds(String ns) {
        Set<String> ids = new HashSet<>();
        // Runs once per namespace through the cache in missing; a file that can't be found or read
        // leaves the set empty, so every sound of that namespace is flagged.
        try (InputStream in = Level.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json")) {
            if (in == null) return ids;
            String j = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int depth = 0;
            for (int i = 0; i < j.length(); i++) {
                char c = j.charAt(i);
                if (c == '"') {
                    int k = i + 1;
                    while (j.charAt(k) != '"') k += j.charAt(k) == '\\' ? 2 : 1;
                    if (depth == 1 && j.substring(k + 1).stripLeading().startsWith(":")) ids.add(j.substring(i + 1, k));
                    i = k;
                } else if (c == '{' || c == '[') depth++;
                else if (c == '}' || c == ']') depth--;
            }
        } catch (IOException ignored) {
        }
        return ids;
    }

    /** Host: a number as the console prints it, 2 decimals. */
    public static String fmt(double v) { return String.format(Locale.ROOT, "%.2f", v); }
}
