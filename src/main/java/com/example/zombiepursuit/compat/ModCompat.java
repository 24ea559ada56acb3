package com.example.zombiepursuit.compat;

import net.minecraftforge.fml.ModList;

/**
 * Which optional mods are present. Read once when the class loads, after mod loading has built the
 * mod list.
 */
public final class ModCompat {
    /**
     * Fixed for the life of the JVM, which is why CompatTest runs each case in its own process.
     */
    public static final boolean CRAWLMOD_LOADED = ModList.get().isLoaded("crawlmod");
    public static final boolean ENHANCEDAI_LOADED = ModList.get().isLoaded("enhancedai");

    private ModCompat() {
    }
}
