// Stand-in for the game's net.minecraft.world.entity.EntityType: an entity kind with its id, box size and maker.
package net.minecraft.world.entity;

import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6F, 1.95F), f_20501_ = ZOMBIE;
    public static final EntityType<Husk> HUSK = new EntityType<>("husk", Husk::new, 0.6F, 1.95F), f_20458_ = HUSK;
    public static final EntityType<Drowned> DROWNED = new EntityType<>("drowned", Drowned::new, 0.6F, 1.95F);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6F, 1.95F);
    /**
     * Arrow and trident have no maker here, so m_20615_ gives null for them, unlike the game,
     * which builds both.
     */
    public static final EntityType<Arrow> ARROW = new EntityType<>("arrow", null, 0.5F, 0.5F);
    public static final EntityType<ThrownTrident> TRIDENT = new EntityType<>("trident", null, 0.5F, 0.5F);
    public final ResourceLocation id;
    public final EntityDimensions dimensions;
    private final Function<Level, T> factory;

    private EntityType(String path, Function<Level, T> factory, float width, float height) {
        id = new ResourceLocation("minecraft", path);
        this.factory = factory;
        dimensions = new EntityDimensions(width, height);
    }

    public T m_20615_(Level level) { return factory == null ? null : factory.apply(level); }

    @Override public String toString() { return id.toString(); }
}
