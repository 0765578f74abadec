/*
 * Wires the plugin up at enable time: both command names get their own BaseCommand executor, and
 * the block-break listener is registered with this plugin.
 */
package com.github.zalderex.fortuneplus;

import com.github.zalderex.fortuneplus.commands.BaseCommand;
import com.github.zalderex.fortuneplus.listeners.BlockBreakListener;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

public final class FortunePlus extends JavaPlugin {

    @Override
    public void onEnable() {
        // requireNonNull throws here, failing enable, if plugin.yml declares no such command.
        Objects.requireNonNull(getServer().getPluginCommand("fortuneplus")).setExecutor(new BaseCommand());
        Objects.requireNonNull(getServer().getPluginCommand("fp")).setExecutor(new BaseCommand());
        getServer().getPluginManager().registerEvents(new BlockBreakListener(), this);
    }
}
