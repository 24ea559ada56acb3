// Stand-in for the game's net.minecraft.client.model.geom.ModelLayers: the zombie and husk layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171223_ = new ModelLayerLocation(new ResourceLocation("minecraft", "zombie"), "main");
    public static final ModelLayerLocation f_171188_ = new ModelLayerLocation(new ResourceLocation("minecraft", "husk"), "main");

    private ModelLayers() {}
}
