// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: receives the model parts drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addPart();
}
