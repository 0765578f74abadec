/*
 * Gives extra drops when a block type on a configured list is broken with a Fortune
 * (LOOT_BONUS_BLOCKS) tool whose level is at most a configured maximum, and provides a command
 * that edits that list, the drop mode and the maximum. The blocks, mode and maxLevel fields are
 * filled by reloadConfiguration. The listener and most command branches call that method, so the
 * file on disk is re-read before each use. Extra drops go either into the player's inventory
 * ("teleport") or onto the ground ("natural").
 */
package com.github.zalderex.fortuneplus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class FortunePlus extends JavaPlugin implements Listener {

    // Variable to store the command.
    CommandBuilder fortunePlus;

    // Variable declared to store the different blocks as defined in the config.
    List<String> blocks = new ArrayList<>();

    // Variable to determine the mode of the plugin. (Whether the blocks are added to the player inventory or...)
    // ...naturally dropped to the world).
    String mode;

    // Variable to declare maximum enchantment level.
    int maxLevel;

    @Override
    public void onEnable() {
        // Load configs.
        reloadConfiguration();
        // Load commands.
        initializeCommands();
        // The plugin registers itself as the listener; without this blockBreakEvent is never
        // called. The configuration is loaded before this line, so the fields are set before any
        // event arrives.
        getServer().getPluginManager().registerEvents(this, this);
    }

    // Set default configuration.
    public void setDefaultConfiguration() {
        // Only missing keys are filled, so values already in the file survive. The "all" default
        // matches every block type in the listener. Nothing is saved here; reloadConfiguration
        // saves afterwards.
        if (!getConfig().isSet("Mode")) {
            getConfig().set("Mode", "natural");
        }
        if (!getConfig().isSet("Max Level")) {
            getConfig().set("Max Level", 50);
        }
        if (!getConfig().isSet("Blocks")) {
            getConfig().set("Blocks", Collections.singletonList("all"));
        }
    }

    // Reload configuration.
    public void reloadConfiguration() {
        // This discards in-memory config changes and re-reads the file, so callers that change the
        // config must call saveConfig first, as the command branches do.
        reloadConfig();
        setDefaultConfiguration();
        // Clearing first keeps entries deleted from the file from lingering in the list.
        blocks.clear();
        blocks.addAll(getConfig().getStringList("Blocks"));
        mode = getConfig().getString("Mode");
        maxLevel = getConfig().getInt("Max Level");
        // Lowercasing lets add and remove, which lowercase their argument, find the stored
        // entries. The normalized list is then written back to the file.
        for (int i = 0; i < blocks.size(); ++i) {
            blocks.set(i, blocks.get(i).toLowerCase());
        }
        getConfig().set("Blocks", blocks);
        saveConfig();
    }

    // Listener for block break events.
    @EventHandler(ignoreCancelled = true)
    public void blockBreakEvent(BlockBreakEvent event) {
        // Reload the configuration file.
        reloadConfiguration();
        for (String block : blocks) {
            // A block matches when its lowercased material name equals the entry, such as
            // DIAMOND_ORE against "diamond_ore", or when the entry is "all". The held tool must
            // also carry Fortune at a level no higher than maxLevel.
            if ((event.getBlock().getType().name().toLowerCase().contentEquals(block.toLowerCase()) ||
                    block.toLowerCase().contentEquals("all")) &&
                    event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS) &&
                    event.getPlayer().getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) <= maxLevel) {
                // Casting truncates the random value, giving 0 to level+1, and subtracting 1 gives
                // -1 to level. With Fortune III, random*5 yields 0 to 4 and then -1 to 3. The -1
                // is clamped to 0 below, so 0 comes up two times in five.
                int bonus = (int) (Math.random() * (event.getPlayer().getInventory()
                        .getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) + 2)) - 1;
                if (bonus < 0) {
                    bonus = 0;
                }
                // Silk touch pickaxe used to look up the silk touch drops of the block.
                ItemStack silkTouchPickaxe = new ItemStack(Material.DIAMOND_PICKAXE, 1);
                // Add silk touch to item.
                silkTouchPickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
                // Skip blocks that have no drops for the held tool.
                if ((event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)
                        ? event.getBlock().getDrops(silkTouchPickaxe) : event.getBlock().getDrops()).isEmpty()) {
                    // This skips only the current list entry. The loop goes on to later entries.
                    continue;
                }
                // Give bonus + 1 extra drops.
                for (int i = 0; i <= bonus; ++i) {
                    // Mode is compared ignoring case. A mode other than "teleport" or "natural"
                    // gives no extra items.
                    if (mode.equalsIgnoreCase("teleport")) {
                        // Add "drop" to player inventory.
                        if (event.getPlayer()
                                .getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
                            // Only the first stack of the drop collection is added on each pass.
                            // The leftovers map that addItem returns is ignored, so items that do
                            // not fit are not given.
                            event.getPlayer().getInventory().
                                    addItem(event.getBlock().getDrops(silkTouchPickaxe).toArray(new ItemStack[0])[0]);
                        } else {
                            event.getPlayer().getInventory()
                                    .addItem(event.getBlock().getDrops().toArray(new ItemStack[0])[0]);
                        }
                    }
                    if (mode.equalsIgnoreCase("natural")) {
                        // Naturally drop "drop" at block location.
                        if (event.getPlayer()
                                .getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
                            // The first silk-touch drop is spawned at the broken block's location
                            // rather than at the player.
                            event.getPlayer().getWorld()
                                    .dropItemNaturally(event.getBlock().getLocation(), event.getBlock().getDrops(silkTouchPickaxe).toArray(new ItemStack[0])[0]);
                        } else {
                            event.getPlayer().getWorld()
                                    .dropItemNaturally(event.getBlock().getLocation(),
                                            event.getBlock().getDrops().toArray(new ItemStack[0])[0]);
                        }
                    }
                }
            }
        }
    }

    // Command Builder Setup.
    public void initializeCommands() {
        // The handler reads its arguments and sender back through the fortunePlus field, which has
        // been assigned by the time the lambda runs.
        fortunePlus = new CommandBuilder("fortuneplus", () -> {
            // A single argument that is not "reload" or "list", or a sender without the permission
            // who is not op, gets no reply.
            if (fortunePlus.getArgs().length == 1) {
                if (fortunePlus.getArgs()[0].equalsIgnoreCase("reload") &&
                        (fortunePlus.getSender().hasPermission("fortuneplus.reload") || fortunePlus.getSender().isOp())) {
                    reloadConfiguration();
                    fortunePlus.getSender().sendMessage("Config manually reloaded.");
                } else if (fortunePlus.getArgs()[0].equalsIgnoreCase("list") && (fortunePlus.getSender()
                        .hasPermission("fortuneplus.list") || fortunePlus.getSender().isOp())) {
                    reloadConfiguration();
                    fortunePlus.getSender().sendMessage("Mode: " + mode);
                    // Stripping the brackets prints the list as "diamond_ore, coal_ore".
                    fortunePlus.getSender().sendMessage("Blocks: " + blocks.toString().replace("[", "").replace("]", ""));
                }
            } else if (fortunePlus.getArgs().length == 2) {
                if (fortunePlus.getArgs()[0].equalsIgnoreCase("add") && (fortunePlus.getSender()
                        .hasPermission("fortuneplus.manipulate") || fortunePlus.getSender().isOp())) {
                    // The list is read from the config and copied into a mutable list.
                    // reloadConfiguration has already stored the entries lowercased, so the
                    // lowercased argument can find them.
                    List<String> newBlockList = new ArrayList<>(getConfig().getStringList("Blocks"));
                    if (!newBlockList.contains(fortunePlus.getArgs()[1].toLowerCase())) {
                        newBlockList.add(fortunePlus.getArgs()[1].toLowerCase());
                        getConfig().set("Blocks", newBlockList);
                        saveConfig();
                        // The list is saved before reloading; otherwise reloadConfig would re-read
                        // the old file and drop the change.
                        reloadConfiguration();
                        fortunePlus.getSender().sendMessage("Block added.");
                    } else {
                        fortunePlus.getSender().sendMessage("Block already added.");
                    }
                } else if (fortunePlus.getArgs()[0].equalsIgnoreCase("remove") && (fortunePlus.getSender()
                        .hasPermission("fortuneplus.manipulate") || fortunePlus.getSender().isOp())) {
                    List<String> newBlockList = new ArrayList<>(getConfig().getStringList("Blocks"));
                    if (newBlockList.contains(fortunePlus.getArgs()[1].toLowerCase())) {
                        // Only the first matching entry is removed.
                        newBlockList.remove(fortunePlus.getArgs()[1].toLowerCase());
                        getConfig().set("Blocks", newBlockList);
                        saveConfig();
                        reloadConfiguration();
                        fortunePlus.getSender().sendMessage("Block removed.");
                    } else {
                        fortunePlus.getSender().sendMessage("Block already removed.");
                    }
                } else if (fortunePlus.getArgs()[0].equalsIgnoreCase("mode") && (fortunePlus.getSender()
                        .hasPermission("fortuneplus.manipulate") || fortunePlus.getSender().isOp())) {
                    String currentMode = getConfig().getString("Mode");
                    // This throws if "Mode" is absent from the config. Any word is accepted as a
                    // mode, not only "teleport" or "natural".
                    if (!(Objects.requireNonNull(currentMode).equalsIgnoreCase(fortunePlus.getArgs()[1].toLowerCase()))) {
                        getConfig().set("Mode", fortunePlus.getArgs()[1].toLowerCase());
                        saveConfig();
                        reloadConfiguration();
                        fortunePlus.getSender().sendMessage("Mode set.");
                    } else {
                        fortunePlus.getSender().sendMessage("Mode already set.");
                    }
                } else if (fortunePlus.getArgs()[0].equalsIgnoreCase("maxlevel") && (fortunePlus.getSender()
                        .hasPermission("fortuneplus.manipulate") || fortunePlus.getSender().isOp())) {
                    int currentMaxLevel = getConfig().getInt("Max Level");
                    int newMaxLevel;
                    try {
                        // Zero and negative values parse and are stored. Because the listener
                        // needs a Fortune level at or below the maximum, a maximum of 0 means no
                        // tool qualifies.
                        newMaxLevel = Integer.parseInt(fortunePlus.getArgs()[1]);
                    } catch (NumberFormatException e) {
                        fortunePlus.getSender().sendMessage("Incorrect syntax.");
                        return;
                    }
                    if (currentMaxLevel != newMaxLevel) {
                        getConfig().set("Max Level", newMaxLevel);
                        saveConfig();
                        reloadConfiguration();
                        fortunePlus.getSender().sendMessage("Max level set.");
                    } else {
                        fortunePlus.getSender().sendMessage("Max level already set.");
                    }
                }
            } else {
                // Any argument count other than one or two gets this message.
                fortunePlus.getSender().sendMessage("Incorrect syntax.");
            }
        });
    }
}
