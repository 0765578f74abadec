/*
 * Adds args[1] to the stored block list unless it is already present; the match is exact and
 * case-sensitive, and the updated list is saved through Settings.setBlocks.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.utils.Settings;

import java.util.List;

import org.bukkit.command.CommandSender;

public class AddCommand {

    public static void handle(CommandSender sender, String[] args) {
        if (Settings.getBlocks().contains(args[1])) {
            sender.sendMessage("Block already added.");
            return;
        }
        List<String> newBlocks = Settings.getBlocks();
        newBlocks.add(args[1]);
        Settings.setBlocks(newBlocks);
        sender.sendMessage("Success!");
    }
}
