// Stand-in of the Bukkit API (see README.md): the console's player; messages are printed.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final PlayerInventory inventory = new PlayerInventory();
    private final World world = new World();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    // plugin.yml declares no permissions, so every node defaults to operators.
    @Override
    public boolean hasPermission(String node) {
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public World getWorld() {
        return world;
    }
}
