/*
 * Handles the /fortuneplus command by choosing a branch on the argument count and the first
 * argument: one argument for reload or list, two for add, remove or teleport-mode, and any other
 * count prints a usage list. Each branch first checks its own permission node, also letting
 * operators through, and answers a refused sender with the same denial message. The add, remove
 * and teleport-mode branches write the plugin config, save it and only then call
 * Settings.updateValues. Each recognized branch returns true.
 */
package com.github.zalderex.fortuneplus.commands;

import com.github.zalderex.fortuneplus.FortunePlus;
import com.github.zalderex.fortuneplus.utils.Settings;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {
    /*

    Sub Commands:

    /fortuneplus reload
    /fortuneplus list
    /fortuneplus add [block]
    /fortuneplus remove [block]
    /fortuneplus teleport-mode [true|false]

     */

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(args.length == 1){
            if(args[0].contentEquals("reload")){
                if(sender.hasPermission("fortuneplus.reload") || sender.isOp()){
                    Settings.updateValues();
                    sender.sendMessage("Fortune Plus Reloaded!");
                }else{
                    sender.sendMessage("You do not have the required permission or you are not an operator!");
                }
                return true;
            }else if(args[0].contentEquals("list")){
                if(sender.hasPermission("fortuneplus.list") || sender.isOp()){
                    // updateValues runs before getBlocks is read, the same step the break listener
                    // takes before each lookup.
                    Settings.updateValues();
                    for (String block : Settings.getBlocks()) {
                        sender.sendMessage(block);
                    }
                }else{
                    sender.sendMessage("You do not have the required permission or you are not an operator!");
                }
                return true;
            }
        }else if(args.length == 2){
            if(args[0].contentEquals("add")){
                if(sender.hasPermission("fortuneplus.manipulate") || sender.isOp()){
                    //Check to see if it already contains it.
                    if(FortunePlus.getPlugin(FortunePlus.class).getConfig().getStringList("Blocks").contains(args[1].toLowerCase())){
                        // Reached when the lowercased name is already in the config's Blocks list,
                        // e.g. 'add Stone' after an earlier 'add stone' ends here because both
                        // become 'stone'.
                        sender.sendMessage("Block already added!");
                    }else {
                        // The list from Settings is extended and written back whole under Blocks;
                        // set has to come before saveConfig or the file would keep the old list.
                        List<String> newBlocks = Settings.getBlocks();
                        newBlocks.add(args[1].toLowerCase());
                        FortunePlus.getPlugin(FortunePlus.class).getConfig().set("Blocks", newBlocks);
                        FortunePlus.getPlugin(FortunePlus.class).saveConfig();
                        // updateValues comes after the save, so it runs against a config that
                        // already holds the new entry.
                        Settings.updateValues();
                        sender.sendMessage("Block added!");
                    }
                }else{
                    sender.sendMessage("You do not have the required permission or you are not an operator!");
                }

                return true;
            }else if(args[0].contentEquals("remove")){
                if(sender.hasPermission("fortuneplus.manipulate") || sender.isOp()){
                    //Check to see if it already contains it.
                    if(!FortunePlus.getPlugin(FortunePlus.class).getConfig().getStringList("Blocks").contains(args[1].toLowerCase())){
                        // Reached when the lowercased name is absent, so nothing is written and
                        // the config file stays as it was.
                        sender.sendMessage("Block is already removed!");
                    }else {
                        List<String> newBlocks = Settings.getBlocks();
                        // List.remove(Object) drops only the first equal entry, so a name stored
                        // twice would keep one copy.
                        newBlocks.remove(args[1].toLowerCase());
                        FortunePlus.getPlugin(FortunePlus.class).getConfig().set("Blocks", newBlocks);
                        FortunePlus.getPlugin(FortunePlus.class).saveConfig();
                        Settings.updateValues();
                        sender.sendMessage("Block removed!");
                    }
                }else{
                    sender.sendMessage("You do not have the required permission or you are not an operator!");
                }

                return true;
            }else if(args[0].contentEquals("teleport-mode")){
                if(sender.hasPermission("fortuneplus.mode") || sender.isOp()){
                    // Only the exact strings 'true' and 'false' change the flag; any other word
                    // leaves it unchanged, yet the config is still saved and updateValues still
                    // runs, and no reply is sent in either case.
                    if(args[1].contentEquals("true")){
                        FortunePlus.getPlugin(FortunePlus.class).getConfig().set("Teleport Blocks", true);
                    }
                    if(args[1].contentEquals("false")){
                        FortunePlus.getPlugin(FortunePlus.class).getConfig().set("Teleport Blocks", false);
                    }
                    FortunePlus.getPlugin(FortunePlus.class).saveConfig();
                    Settings.updateValues();

                }else{
                    sender.sendMessage("You do not have the required permission or you are not an operator!");
                }

                return true;
            }
        }else{
            //Wrong number of args, show the usage.
            sender.sendMessage("Available Commands:");
            sender.sendMessage("/fortuneplus reload");
            sender.sendMessage("/fortuneplus list");
            sender.sendMessage("/fortuneplus add [block]");
            sender.sendMessage("/fortuneplus remove [block]");

            return true;
        }

        // Reached only for one or two arguments whose first word matches no subcommand; returning
        // false lets Bukkit show the command's usage.
        return false;

    }
}
