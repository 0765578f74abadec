/*
 * Removes args[1] from the saved block list when present, using the same exact, case-sensitive
 * match as AddCommand; an absent name is reported and nothing is saved.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import java.util.List;

import org.bukkit.command.CommandSender;

public class RemoveCommand {

    public static void handle(CommandSender sender, String[] args) {
        if (Settings.getBlocks().contains(args[1])) {
            List<String> newBlocks = Settings.getBlocks();
            newBlocks.remove(args[1]);
            Settings.setBlocks(newBlocks);
            sender.sendMessage("Success!");
            return;
        }
        sender.sendMessage("Block already removed.");
    }
}
