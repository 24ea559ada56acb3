// Stand-in for the game's net.minecraft.client.renderer.RenderType: a named render type that keeps its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) { this.name = name; this.texture = texture; }

    /**
     * New each call; the game's gives one per texture.
     */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
}
