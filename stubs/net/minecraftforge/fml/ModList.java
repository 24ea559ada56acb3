// Stand-in for Forge's net.minecraftforge.fml.ModList: only the mod the host loaded is present.
package net.minecraftforge.fml;

import standin.ModLoader;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return modId != null && modId.equals(ModLoader.modId());
    }
}
