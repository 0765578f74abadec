/*
 * Saves args[1] as the mode as given; the listener only compares it against "natural", ignoring
 * case.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import org.bukkit.command.CommandSender;

public class SetModeCommand {

    public static void handle(CommandSender sender, String[] args) {
        Settings.setMode(args[1]);
        sender.sendMessage("Success!");
    }
}
