// Stand-in for the game's net.minecraft.client.model.geom.ModelPart: a rotatable part with named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float f_104203_, f_104204_, f_104205_;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("no model part named " + name);
        return p;
    }

    public void setRotation(float x, float y, float z) { f_104203_ = x; f_104204_ = y; f_104205_ = z; }

    public void m_104315_(ModelPart o) { setRotation(o.f_104203_, o.f_104204_, o.f_104205_); }

    /**
     * Only adds one part per node here; the game also rotates the pose and draws cubes.
     */
    public void render(PoseStack pose, VertexConsumer out, int light, int overlay) {
        out.addPart();
        for (ModelPart c : children.values()) c.render(pose, out, light, overlay);
    }
}
