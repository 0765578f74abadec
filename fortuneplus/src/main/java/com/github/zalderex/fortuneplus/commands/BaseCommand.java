/*
 * Routes the fortuneplus and fp commands: the argument count picks a group of subcommands, the
 * first argument picks one, and each subcommand checks its own fortuneplus.<name> permission
 * before handing off to a static handler. Any other shape or name gets the usage error.
 */
package com.github.zalderex.fortuneplus.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BaseCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only reset and info take no value, so they match only when exactly one argument is
        // given; the switch is case-sensitive, so "Reset" falls to the usage error.
        if (args.length == 1) {
            switch (args[0]) {
                case "reset":
                    if (!sender.hasPermission("fortuneplus.reset")) {
                        sendPermissionMessage(sender);
                        // Breaking here skips the handler, so a sender without permission changes
                        // nothing.
                        break;
                    }
                    ResetCommand.handle(sender);
                    break;
                case "info":
                    if (!sender.hasPermission("fortuneplus.info")) {
                        sendPermissionMessage(sender);
                        break;
                    }
                    InfoCommand.handle(sender);
                    break;
                default:
                    sendErrorMessage(sender);
                    break;
            }
        } else if (args.length == 2) {
            switch (args[0]) {
                case "add":
                    if (!sender.hasPermission("fortuneplus.add")) {
                        sendPermissionMessage(sender);
                        break;
                    }
                    AddCommand.handle(sender, args);
                    break;
                case "remove":
                    if (!sender.hasPermission("fortuneplus.remove")) {
                        sendPermissionMessage(sender);
                        break;
                    }
                    RemoveCommand.handle(sender, args);
                    break;
                case "mode":
                    if (!sender.hasPermission("fortuneplus.mode")) {
                        sendPermissionMessage(sender);
                        break;
                    }
                    SetModeCommand.handle(sender, args);
                    break;
                case "maxlevel":
                    if (!sender.hasPermission("fortuneplus.maxlevel")) {
                        sendPermissionMessage(sender);
                        break;
                    }
                    SetMaxLevelCommand.handle(sender, args);
                    break;
                default:
                    sendErrorMessage(sender);
                    break;
            }
        } else {
            sendErrorMessage(sender);
        }
        // Returning true even on errors stops Bukkit from also printing the command's usage text,
        // since every path has already messaged the sender.
        return true;
    }

    public void sendErrorMessage(CommandSender sender) {
        sender.sendMessage("Incorrect usage!");
    }

    public void sendPermissionMessage(CommandSender sender) {
        sender.sendMessage("You do not have permission!");
    }
}
