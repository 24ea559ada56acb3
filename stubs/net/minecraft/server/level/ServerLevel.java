// Stand-in for the game's net.minecraft.server.level.ServerLevel: the one world the host runs, tick by tick.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Report;

public class ServerLevel extends Level {
    public Entity m_8791_(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    /** Host: places a block (air clears it). */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
    }

    /** Host: one game tick; players get PlayerTickEvent START and END around their tick. */
    public void tick() {
        Report.time = ++time;
        for (Entity e : List.copyOf(entities)) {
            if (e.m_213877_()) continue;
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            e.tick();
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
    }

    public Entity byId(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    public void setRaining(boolean raining) { this.raining = raining; }
}
