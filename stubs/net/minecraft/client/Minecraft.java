// Stand-in for the game's net.minecraft.client.Minecraft: the client singleton, its player and its main-thread task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public Player f_91074_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Always queued; the game runs main-thread calls at once.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }
}
