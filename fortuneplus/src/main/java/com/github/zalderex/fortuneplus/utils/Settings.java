/*
 * Keeps max level, mode and block list in static fields backed by the plugin config. Every getter
 * first runs updateValues, so edits to the file are seen on the next read. Every setter writes its
 * key and saves the file before updating its field.
 */
package com.github.zalderex.fortuneplus.utils;

import com.github.zalderex.fortuneplus.FortunePlus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class Settings {

    /**
     * Resolved when the class first loads, so Settings must not be touched before the plugin
     * instance exists.
     */
    private static final Plugin plugin = FortunePlus.getPlugin(FortunePlus.class);
    private static int maxLevel;
    private static String mode;
    private static List<String> blocks;

    // Reloads the config, writing defaults for any missing keys first.
    public static void updateValues() {
        plugin.reloadConfig();

        if (!plugin.getConfig().isSet("Max Level")) {
            setMaxLevel(10);
        }

        if (!plugin.getConfig().isSet("Mode")) {
            setMode("natural");
        }

        if (!plugin.getConfig().isSet("Blocks")) {
            setBlocks(new ArrayList<>(Collections.singletonList("dirt")));
        }

        // Values are read back after the defaults, so a missing key yields 10, natural or [dirt];
        // each setter call here saves the config again.
        setMaxLevel(plugin.getConfig().getInt("Max Level"));
        setMode(plugin.getConfig().getString("Mode"));
        setBlocks(plugin.getConfig().getStringList("Blocks"));
    }

    public static void setDefaults() {
        setMaxLevel(10);
        setMode("natural");
        setBlocks(new ArrayList<>(Collections.singletonList("dirt")));
    }

    public static List<String> getBlocks() {
        updateValues();
        return blocks;
    }

    public static void setBlocks(List<String> blocks) {
        plugin.getConfig().set("Blocks", blocks);
        plugin.saveConfig();

        Settings.blocks = blocks;
    }

    public static String getMode() {
        updateValues();
        return mode;
    }

    public static void setMode(String mode) {
        plugin.getConfig().set("Mode", mode);
        plugin.saveConfig();

        Settings.mode = mode;
    }

    public static int getMaxLevel() {
        updateValues();
        return maxLevel;
    }

    public static void setMaxLevel(int maxLevel) {
        plugin.getConfig().set("Max Level", maxLevel);
        plugin.saveConfig();

        Settings.maxLevel = maxLevel;
    }
}
