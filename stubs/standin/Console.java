// Host part of the stand-in: the console that loads the mod, runs a small world and prints what happens.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Locale;

import com.crawlmod.capability.CrawlCapability;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class Console {
    private static final float ARROW_SPEED = 1.6F;

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        ModLoader.alongside(args);
        Host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int comment = line.indexOf('#');
            String command = (comment >= 0 ? line.substring(0, comment) : line).trim();
            if (command.isEmpty()) continue;
            try {
                run(command.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e) + " in '" + command + "'");
            }
        }
    }

    private static void run(String[] a) {
        switch (a[0].toLowerCase(Locale.ROOT)) {
            case "setblock" -> Host.level().setBlock(pos(a, 1), block(arg(a, 4)).defaultBlockState());
            case "fill" -> {
                BlockPos from = pos(a, 1);
                BlockPos to = pos(a, 4);
                Block block = block(arg(a, 7));
                // Any volume is filled, while vanilla /fill refuses an area larger than its block
                // limit.
                for (int x = Math.min(from.m_123341_(), to.m_123341_()); x <= Math.max(from.m_123341_(), to.m_123341_()); x++)
                    for (int y = Math.min(from.m_123342_(), to.m_123342_()); y <= Math.max(from.m_123342_(), to.m_123342_()); y++)
                        for (int z = Math.min(from.m_123343_(), to.m_123343_()); z <= Math.max(from.m_123343_(), to.m_123343_()); z++)
                            Host.level().setBlock(new BlockPos(x, y, z), block.defaultBlockState());
            }
            case "summon" -> {
                // Arguments after the position name items for the hands, while vanilla /summon
                // takes NBT data there.
                Item[] hands = Arrays.stream(a, Math.min(5, a.length), a.length).map(Console::item).toArray(Item[]::new);
                Entity entity = Host.summon(arg(a, 1), num(a, 2), num(a, 3), num(a, 4), hands);
                System.out.println("summoned #" + entity.getId() + " " + arg(a, 1));
            }
            case "tp" -> entity(a, 1).m_6034_(num(a, 2), num(a, 3), num(a, 4));
            case "kill" -> entity(a, 1).kill();
            case "reload" -> Host.level().reload(entity(a, 1));
            case "gamemode" -> {
                if (!(entity(a, 2) instanceof ServerPlayer player)) throw new IllegalArgumentException("not a player");
                player.setGameMode(GameType.valueOf(arg(a, 1).toUpperCase(Locale.ROOT)));
            }
            case "item" -> {
                ItemStack stack = new ItemStack(item(arg(a, 3)));
                if (a.length > 4) {
                    if (!a[4].equals("flame")) throw new IllegalArgumentException("unknown enchantment " + a[4]);
                    stack.enchant(Enchantments.f_44990_, 1);
                }
                InteractionHand hand = switch (arg(a, 2)) {
                    case "mainhand" -> InteractionHand.MAIN_HAND;
                    case "offhand" -> InteractionHand.OFF_HAND;
                    default -> throw new IllegalArgumentException("hand must be mainhand or offhand");
                };
                living(a, 1).m_21008_(hand, stack);
            }
            case "damage" -> damage(a);
            case "gamerule" -> {
                // Only mobGriefing can be set, while vanilla /gamerule covers every game rule.
                if (!arg(a, 1).equals("mobGriefing")) throw new IllegalArgumentException("unknown game rule " + a[1]);
                Host.level().m_46469_().setBoolean(GameRules.f_46132_, bool(arg(a, 2)));
            }
            // Only clear and rain are accepted, while vanilla /weather also has thunder and an
            // optional duration.
            case "weather" -> Host.level().setRaining(switch (arg(a, 1)) {
                case "rain" -> true;
                case "clear" -> false;
                default -> throw new IllegalArgumentException("weather must be clear or rain");
            });
            case "biome" -> Host.level().setBiome(new ResourceLocation(arg(a, 1).contains(":") ? a[1] : "minecraft:" + a[1]));
            case "config" -> config(arg(a, 1), arg(a, 2));
            case "tick" -> Host.tick((int) num(a, 1));
            case "data" -> {
                Entity entity = entity(a, 1);
                if (a.length > 2) switch (a[2]) {
                    case "Invisible" -> entity.invisible = bool(arg(a, 3));
                    case "LeftHanded" -> living(a, 1).leftHanded = bool(arg(a, 3));
                    default -> throw new IllegalArgumentException("data can set Invisible or LeftHanded");
                }
                System.out.println(entity.describe());
            }
            case "render" -> System.out.println(ClientHost.render(entity(a, 1)));
            case "crawl" -> CrawlCapability.get(living(a, 1)).orElseThrow(() -> new IllegalArgumentException("crawlmod is not loaded")).setCrawling(bool(arg(a, 2)));
            case "hud" -> System.out.println(ClientHost.hud(a.length > 1 ? (int) num(a, 1) : 1));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static void damage(String[] a) {
        LivingEntity target = living(a, 1);
        float amount = (float) num(a, 2);
        Entity by = a.length > 5 && a[4].equals("by") ? entity(a, 5) : null;
        // Only these six kinds are known, while vanilla /damage accepts any registered damage
        // type.
        DamageSource source = switch (arg(a, 3)) {
            case "in_fire" -> DamageSources.inFire();
            case "lava" -> DamageSources.lava();
            case "generic" -> DamageSources.generic();
            case "explosion" -> DamageSources.explosion(by);
            case "mob" -> {
                if (!(by instanceof LivingEntity attacker)) throw new IllegalArgumentException("mob damage needs 'by <id>'");
                yield DamageSources.mobAttack(attacker);
            }
            case "arrow" -> {
                if (!(by instanceof LivingEntity shooter)) throw new IllegalArgumentException("arrow damage needs 'by <id>'");
                Arrow arrow = new Arrow(Host.level(), shooter);
                // The arrow's hit deals base damage x speed, so the base is set to land the amount asked for.
                arrow.m_36781_(amount / ARROW_SPEED);
                double dx = target.m_20185_() - shooter.m_20185_();
                double dy = target.m_20227_(0.5) - arrow.m_20186_();
                double dz = target.m_20189_() - shooter.m_20189_();
                arrow.m_6686_(dx, dy, dz, ARROW_SPEED, 0.0F);
                Host.level().m_7967_(arrow);
                yield null;
            }
            default -> throw new IllegalArgumentException("unknown damage kind " + a[3]);
        };
        if (source != null) target.m_6469_(source, amount);
    }

    private static void config(String path, String value) {
        ForgeConfigSpec spec = ModLoadingContext.get().spec(ModConfig.Type.COMMON);
        ForgeConfigSpec.ConfigValue<?> entry = spec == null ? null : spec.find(path);
        if (entry instanceof ForgeConfigSpec.BooleanValue b) {
            b.set(bool(value));
        } else if (entry instanceof ForgeConfigSpec.DoubleValue d) {
            d.set(Double.parseDouble(value));
        } else {
            throw new IllegalArgumentException("unknown config value " + path);
        }
        System.out.println("config " + path + " = " + entry.get());
    }

    private static String arg(String[] a, int i) {
        if (i >= a.length) throw new IllegalArgumentException("missing argument " + i);
        return a[i];
    }

    private static double num(String[] a, int i) {
        try {
            return Double.parseDouble(arg(a, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + a[i]);
        }
    }

    private static boolean bool(String s) {
        if (!s.equals("true") && !s.equals("false")) throw new IllegalArgumentException("not true/false: " + s);
        return s.equals("true");
    }

    /**
     * Takes plain numbers only, while vanilla commands also accept relative ~ and local ^
     * coordinates.
     */
    private static BlockPos pos(String[] a, int i) {
        return BlockPos.m_274561_(num(a, i), num(a, i + 1), num(a, i + 2));
    }

    private static Block block(String name) {
        Block block = Blocks.byName(name);
        if (block == null) throw new IllegalArgumentException("unknown block " + name);
        return block;
    }

    private static Item item(String name) {
        Item item = Items.byName(name);
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }

    private static Entity entity(String[] a, int i) {
        // Entities are picked by numeric id, while vanilla commands take selectors, names or
        // UUIDs.
        Entity entity = Host.level().byId((int) num(a, i));
        if (entity == null) throw new IllegalArgumentException("no entity #" + a[i]);
        return entity;
    }

    private static LivingEntity living(String[] a, int i) {
        if (!(entity(a, i) instanceof LivingEntity living)) throw new IllegalArgumentException("#" + a[i] + " is not living");
        return living;
    }
}
