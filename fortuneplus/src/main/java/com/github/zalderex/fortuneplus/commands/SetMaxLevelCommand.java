/*
 * Parses args[1] as the fortune level cap; text, or a number outside int range such as 3000000000,
 * raises NumberFormatException and leaves the setting unchanged.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import org.bukkit.command.CommandSender;

public class SetMaxLevelCommand {

    public static void handle(CommandSender sender, String[] args) {
        try {
            Settings.setMaxLevel(Integer.parseInt(args[1]));
            sender.sendMessage("Success!");
        } catch (NumberFormatException e) {
            sender.sendMessage("Incorrect usage!");
        }
    }
}
