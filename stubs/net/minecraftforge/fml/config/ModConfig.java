// Stand-in for Forge's net.minecraftforge.fml.config.ModConfig: the kinds of mod config.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
