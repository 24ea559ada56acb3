// Stand-in for the game's net.minecraft.client.renderer.entity.EntityRendererProvider: builds a renderer from a context.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        /** Every layer bakes to a fresh humanoid part tree. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            Map<String, ModelPart> parts = new LinkedHashMap<>();
            for (String n : new String[] {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
                parts.put(n, new ModelPart(Map.of()));
            return new ModelPart(parts);
        }
    }
}
