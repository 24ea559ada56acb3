// Stand-in for Forge's net.minecraftforge.fml.ModList: the mod the host loaded and the optional mods' stand-ins it loaded beside it.
package net.minecraftforge.fml;

import standin.ModLoader;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return modId != null && ModLoader.isLoaded(modId);
    }
}
