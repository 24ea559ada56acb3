// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void pushPose() { stack.push(new Matrix4f(stack.peek())); }

    public void popPose() { stack.pop(); }

    /** The current pose (rotation and translation), for the host to read. */
    public Matrix4f matrix() { return stack.peek(); }

    /**
     * Unlike the game, no normal matrix turns.
     */
    public void m_252781_(Quaternionf q) { stack.peek().rotate(q); }

    public void m_252880_(float x, float y, float z) { stack.peek().translate(x, y, z); }
}
