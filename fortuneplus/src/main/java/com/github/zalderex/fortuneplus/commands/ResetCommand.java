/*
 * Restores the default max level, mode and block list, each written straight to the config.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import org.bukkit.command.CommandSender;

public class ResetCommand {

    public static void handle(CommandSender sender) {
        Settings.setDefaults();
        sender.sendMessage("Success!");
    }
}
