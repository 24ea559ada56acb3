// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: blend switches that do nothing without a GPU.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}
}
