// Host part of the stand-in: the game's mod loading (find @Mod and subscribers, mod bus, registries, setup, renderers).
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.enhancedai.goal.MineBlockGoal;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final byte[] MARK = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.ISO_8859_1);
    private static final List<String> SKIP = List.of("net/minecraft", "com/mojang/", "standin/", "META-INF/");
    private static final Set<String> OPTIONAL = new LinkedHashSet<>();
    private static boolean loaded;
    private static String modId;
    private static IEventBus modBus;

    private ModLoader() {
    }

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Map<String, Class<?>> found = new TreeMap<>();
        scan(modClasses(), found);
        // Only the first @Mod class in class-name order is constructed, whereas Forge constructs
        // the @Mod class of every loaded mod.
        Class<?> main = found.values().stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class in the mod's classes"));
        modId = main.getAnnotation(Mod.class).value();
        Report.line("mod " + modId + " (" + main.getName() + ")");
        for (String id : OPTIONAL) {
            if (id.equals("enhancedai")) MineBlockGoal.hook();
            Report.line("mod " + id + " (stand-in)");
        }
        modBus = new EventBusImpl();
        try {
            Constructor<?> ctor = main.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("constructing " + main.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot construct " + main.getName(), e);
        }
        for (Class<?> c : found.values()) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) {
                Report.line("subscriber " + c.getSimpleName() + " skipped: mod " + sub.modid() + " is not loaded");
            } else if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                Report.line("subscriber " + c.getSimpleName() + " skipped: not on " + FMLEnvironment.dist);
            } else {
                sub.bus().bus().register(c);
                Report.line("subscriber " + c.getSimpleName() + " on the " + sub.bus() + " bus");
            }
        }
        // RegisterEvent fires here only for the sound event and entity type registries, whereas
        // Forge fires it once for each registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES))
            modBus.post(new RegisterEvent(registry));
        Report.line("registries fired: sound_event, entity_type");
        modBus.post(new FMLCommonSetupEvent());
        Report.line("common setup done");
        ClientHost.registerRenderers(modBus);
    }

    /** Optional mods with a stand-in in stubs/ to load beside this one; set before load(). */
    public static void alongside(String... ids) {
        for (String id : ids) {
            if (id.equals("crawlmod") || id.equals("enhancedai")) OPTIONAL.add(id);
            else Report.line("no stand-in for mod " + id + ": not loaded");
        }
    }

    public static boolean isLoaded(String id) {
        return id.equals(modId) || OPTIONAL.contains(id);
    }

    public static IEventBus modBus() {
        return modBus;
    }

    // The mod is compiled into the same output folder (or jar) as the host, so that is the one place to scan.
    private static Path modClasses() {
        try {
            return Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException("cannot find the mod's classes", e);
        }
    }

    private static void scan(Path root, Map<String, Class<?>> found) {
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                        consider(root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p), found);
                }
            } else if (root.toString().endsWith(".jar") && Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry e : Collections.list(jar.entries()))
                        if (e.getName().endsWith(".class") && SKIP.stream().noneMatch(e.getName()::startsWith))
                            consider(e.getName(), jar.getInputStream(e).readAllBytes(), found);
                }
            }
        } catch (IOException e) {
            Report.line("mod scan: cannot read " + root + ": " + e.getMessage());
        }
    }

    private static void consider(String file, byte[] bytes, Map<String, Class<?>> found) {
        if (SKIP.stream().anyMatch(file::startsWith) || file.endsWith("module-info.class") || !contains(bytes)) return;
        String name = file.substring(0, file.length() - 6).replace('/', '.');
        if (found.containsKey(name)) return;
        try {
            Class<?> c = Class.forName(name, false, ModLoader.class.getClassLoader());
            if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.put(name, c);
        } catch (Throwable ignored) {
        }
    }

    private static boolean contains(byte[] bytes) {
        outer:
        for (int i = 0; i + MARK.length <= bytes.length; i++) {
            for (int j = 0; j < MARK.length; j++)
                if (bytes[i + j] != MARK[j]) continue outer;
            return true;
        }
        return false;
    }
}
