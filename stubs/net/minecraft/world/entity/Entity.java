// Stand-in for the game's net.minecraft.world.entity.Entity: position, motion, collision, fluids, fire, pose and data of a thing in the world.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Report;

public abstract class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    /**
     * Built from the numeric id, so every run repeats the same UUIDs; the game gives each entity a
     * random UUID.
     */
    private final UUID uuid = UUID.nameUUIDFromBytes(("entity" + id).getBytes(StandardCharsets.UTF_8));
    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = RandomSource.create();
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot, f_19816_;
    private EntityDimensions dimensions;
    private AABB box;
    private Pose pose = Pose.STANDING;
    private boolean onGround, noGravity, swimming, inWater, inLava, removed;
    private float fallDistance;
    private int fireTicks, burnTicks;
    public int f_19797_;
    /** Host: set by the console's data command. */
    public boolean invisible;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_6210_();
    }

    public int getId() { return id; }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public SynchedEntityData m_20088_() { return entityData; }
    public CompoundTag getPersistentData() { return persistentData; }
    public RandomSource m_217043_() { return random; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20227_(double fraction) { return y + dimensions.f_20378_ * fraction; }
    public double m_20188_() { return y + f_19816_; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public AABB m_20191_() { return box; }
    public float m_20206_() { return dimensions.f_20378_; }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        double w = dimensions.f_20377_ / 2;
        box = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean b) { noGravity = b; }
    public boolean m_20096_() { return onGround; }
    public boolean m_20145_() { return invisible; }
    public boolean m_20072_() { return inWater; }
    public boolean m_20077_() { return inLava; }
    public boolean m_5842_() { return level.m_6425_(BlockPos.m_274561_(x, m_20188_() - 0.11111, z)).m_205070_(FluidTags.f_13131_); }
    public boolean m_6069_() { return swimming; }
    public void m_20282_(boolean b) { swimming = b; }
    public boolean m_6067_() { return pose == Pose.SWIMMING; }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public EntityDimensions m_6972_(Pose pose) { return type.dimensions; }

    public void m_6210_() {
        dimensions = m_6972_(pose);
        f_19816_ = dimensions.f_20378_ * 0.85F;
        m_6034_(x, y, z);
    }

    /**
     * Ignores fire immunity, while the game's isOnFire is false for a fire-immune entity.
     */
    public boolean m_6060_() { return fireTicks > 0; }
    public int m_20094_() { return fireTicks; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public void m_20095_() { fireTicks = 0; }
    /**
     * Skips the game's step that lowers these ticks for a living entity by its Fire Protection.
     */
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /**
     * Plays even for a silent entity; the game skips the sound then.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch); }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** Host: removes the entity at once. */
    public void kill() { remove("killed"); }

    /** Host: takes the entity out of the world, reporting why (null: silently). */
    public void remove(String reason) {
        if (removed) return;
        removed = true;
        level.entities().remove(this);
        if (reason != null) Report.line("removed " + this + " (" + reason + ")");
    }

    /** Host: one game tick of this entity. */
    public void tick() {
        f_19797_++;
        BlockState feet = level.m_8055_(m_20183_()), below = level.m_8055_(BlockPos.m_274561_(x, y - 0.01, z));
        inWater = feet.m_60819_().m_205070_(FluidTags.f_13131_);
        inLava = feet.m_60819_().m_205070_(FluidTags.f_13132_);
        if (!inWater) swimming = false;
        // Lava and fire blocks only set fire here, while in the game lava also deals 4 damage and
        // fire blocks and lit campfires deal in-fire damage.
        if (inWater) fireTicks = 0;
        else if (inLava) m_20254_(15);
        else if (feet.m_60713_(Blocks.f_50083_) || feet.m_60713_(Blocks.f_50084_) || litCampfire(feet) || litCampfire(below)) m_20254_(8);
        if (fireTicks > 0) {
            fireTicks--;
            if (++burnTicks % 20 == 0) m_6469_(DamageSources.onFire(), 1.0F);
        } else burnTicks = 0;
        // The limit is a fixed -128 here, while the game's is 64 below the level's lowest block;
        // there a living entity takes 4 out-of-world damage instead of being removed.
        if (y < -128) remove("out of world");
        if (!removed) aiStep();
        if (!removed) move();
    }

    private static boolean litCampfire(BlockState s) { return s.m_60734_() instanceof CampfireBlock && s.m_61143_(CampfireBlock.f_51227_); }

    protected void aiStep() {}

    // Moves by the motion, axis by axis against solid blocks, then applies gravity and drag.
    protected void move() {
        Vec3 m = motion;
        double[] b = {box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_};
        double dy = clip(b, 1, m.f_82480_), dx = clip(b, 0, m.f_82479_), dz = clip(b, 2, m.f_82481_);
        m_6034_(dx != m.f_82479_ ? (b[0] + b[3]) / 2 : x + dx, b[1], dz != m.f_82481_ ? (b[2] + b[5]) / 2 : z + dz);
        boolean hitY = dy != m.f_82480_;
        onGround = hitY && m.f_82480_ < 0;
        if (onGround && fallDistance > 0 && !inWater) landed(fallDistance);
        if (onGround || inWater) fallDistance = 0;
        else if (dy < 0) fallDistance -= (float) dy;
        double g = noGravity ? 0 : inWater ? 0.02 : 0.08, h = inWater ? 0.8 : onGround ? 0.546 : 0.91, v = inWater ? 0.8 : 0.98;
        motion = new Vec3(dx != m.f_82479_ ? 0 : m.f_82479_ * h, ((hitY ? 0 : m.f_82480_) - g) * v, dz != m.f_82481_ ? 0 : m.f_82481_ * h);
        moved(Math.sqrt(dx * dx + dz * dz));
    }

    // How far the box b (minX..maxZ) can go along axis a before meeting a block's shape; b is moved (snapped to the face hit).
    private double clip(double[] b, int a, double d) {
        if (d == 0) return 0;
        boolean neg = d < 0;
        double face = Double.NaN;
        int[] lo = new int[3], hi = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = Mth.m_14107_(b[i] + (i == a && neg ? d : 0) + 1.0E-7) - (i == 1 ? 1 : 0);
            hi[i] = Mth.m_14107_(b[i + 3] + (i == a && !neg ? d : 0) - 1.0E-7);
        }
        for (int bx = lo[0]; bx <= hi[0]; bx++)
            for (int by = lo[1]; by <= hi[1]; by++)
                for (int bz = lo[2]; bz <= hi[2]; bz++) {
                    double[] s = shape(bx, by, bz);
                    boolean meets = s != null;
                    for (int i = 0; i < 3 && meets; i++) meets = i == a || s[i] < b[i + 3] - 1.0E-7 && s[i + 3] > b[i] + 1.0E-7;
                    if (!meets) continue;
                    if (!neg && s[a] >= b[a + 3] - 1.0E-7 && s[a] - b[a + 3] < d) { d = s[a] - b[a + 3]; face = s[a]; }
                    if (neg && s[a + 3] <= b[a] + 1.0E-7 && s[a + 3] - b[a] > d) { d = s[a + 3] - b[a]; face = s[a + 3]; }
                }
        double size = b[a + 3] - b[a];
        b[a] = face == face ? (neg ? face : face - size) : b[a] + d;
        b[a + 3] = b[a] + size;
        return d;
    }

    // A solid block's collision box: full, or a post (fences and walls 1.5 high) stretched toward solid neighbours.
    private double[] shape(int x, int y, int z) {
        BlockState s = level.m_8055_(new BlockPos(x, y, z));
        if (!s.m_280555_()) return null;
        Block k = s.m_60734_();
        boolean tall = k instanceof FenceBlock || k instanceof WallBlock;
        double t = k instanceof FenceBlock ? 0.375 : k instanceof WallBlock ? 0.25 : k instanceof IronBarsBlock ? 0.4375 : 0;
        double[] r = {x + t, y, z + t, x + 1 - t, y + (tall ? 1.5 : 1), z + 1 - t};
        // The post stretches toward any solid neighbour, while the game joins fences, walls and
        // bars only to blocks they can connect to, as their block state records.
        if (t > 0) {
            if (solidAt(x - 1, y, z)) r[0] = x;
            if (solidAt(x + 1, y, z)) r[3] = x + 1;
            if (solidAt(x, y, z - 1)) r[2] = z;
            if (solidAt(x, y, z + 1)) r[5] = z + 1;
        }
        return r;
    }

    private boolean solidAt(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)).m_280555_(); }

    protected void landed(float distance) {}

    protected void moved(double horizontal) {}

    @Override public String toString() { return "#" + id + " " + type.id.m_135815_(); }

    /** Host: one line of state for the console's data command. */
    public String describe() {
        StringBuilder b = new StringBuilder(type.id.m_135815_() + " #" + id + " pos " + Level.fmt(x) + " " + Level.fmt(y) + " " + Level.fmt(z)
                + " motion " + Level.fmt(motion.f_82479_) + " " + Level.fmt(motion.f_82480_) + " " + Level.fmt(motion.f_82481_));
        if (this instanceof LivingEntity l) b.append(" health ").append(Level.fmt(l.m_21223_())).append('/').append(Level.fmt(l.m_21233_()))
                .append(" speed ").append(Level.fmt(l.m_21051_(Attributes.f_22279_).m_22135_()));
        if (this instanceof Mob m) b.append(" target ").append(m.m_5448_() == null ? "none" : "#" + m.m_5448_().getId());
        String data = entityData.describe();
        if (!data.isEmpty()) b.append(' ').append(data);
        b.append(" pose ").append(pose).append(" fire ").append(fireTicks).append(" nogravity ").append(noGravity).append(" invisible ").append(invisible);
        if (this instanceof LivingEntity l) b.append(" lefthanded ").append(l.leftHanded).append(" main ").append(l.m_21205_()).append(" off ").append(l.m_21206_());
        if (this instanceof Mob m) b.append(" drops ").append(m.dropChances);
        if (this instanceof Zombie z) b.append(" breakdoors ").append(z.canBreakDoors());
        return b.append(" data ").append(persistentData).toString();
    }
}
