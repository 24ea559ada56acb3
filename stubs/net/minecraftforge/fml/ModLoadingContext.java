// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: records the config specs the mod registers.
package net.minecraftforge.fml;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<ModConfig.Type, ForgeConfigSpec> specs = new EnumMap<>(ModConfig.Type.class);

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Only stores the spec by type; Forge also builds and loads the mod's config file from it.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        specs.put(type, spec);
    }

    public ForgeConfigSpec spec(ModConfig.Type type) {
        return specs.get(type);
    }
}
