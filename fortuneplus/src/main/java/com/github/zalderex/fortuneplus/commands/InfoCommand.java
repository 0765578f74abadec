/*
 * Sends one message listing the block list, mode and max level; each Settings getter reloads the
 * config, so all three values are read fresh.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import java.util.Arrays;

import org.bukkit.command.CommandSender;

public class InfoCommand {

    public static void handle(CommandSender sender) {
        String formattedInfo = "Blocks: " + Arrays.toString(Settings.getBlocks().toArray()) + "\nMode: " + Settings.getMode() + "\nMax Level: " + Settings.getMaxLevel();
        sender.sendMessage(formattedInfo);
    }
}
