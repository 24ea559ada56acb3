// Stand-in for the game's net.minecraft.server.level.ServerPlayer: the server's player, whose game mode the host sets.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    /** Host: the console's gamemode command. */
    public void setGameMode(GameType mode) { gameMode = mode; }
}
