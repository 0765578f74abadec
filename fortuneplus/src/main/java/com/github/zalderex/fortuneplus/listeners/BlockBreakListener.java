/*
 * Adds a random bonus drop when a player breaks a listed block while holding a fortune tool at or
 * below the configured cap. Each list entry that names the block type, or reads "all", grants one
 * bonus stack: the first drop the block yields for the held tool type. In natural mode that stack
 * is dropped in the world; otherwise it goes into the inventory.
 */
package com.github.zalderex.fortuneplus.listeners;

import com.github.zalderex.fortuneplus.utils.Settings;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BlockBreakListener implements Listener {

    /**
     * Because of ignoreCancelled, a break already cancelled by another plugin gets no bonus.
     */
    @EventHandler(ignoreCancelled = true)
    public void event(BlockBreakEvent event) {
        for (String blockName : Settings.getBlocks()) {
            if (!isMatching(event.getBlock(), blockName) && !blockName.equalsIgnoreCase("all")) {
                continue;
            }
            if (!hasValidFortuneEnchant(event.getPlayer())) {
                continue;
            }
            addDrops(event.getPlayer(), event.getBlock(), isNatural(), hasValidSilkTouchEnchant(event.getPlayer()));
        }
    }

    public void addDrops(Player player, Block block, boolean isNatural, boolean isSilkTouch) {
        // A fresh item of the same type carries none of the held tool's enchantments, so only silk
        // touch, when present, is passed to getDrops.
        ItemStack mineWith = new ItemStack(player.getInventory().getItemInMainHand().getType(), 1);
        if (isSilkTouch) {
            mineWith.addEnchantment(Enchantment.SILK_TOUCH, 1);
        }
        ItemStack[] drops = block.getDrops(mineWith).toArray(new ItemStack[0]);
        if (drops.length == 0) {
            return;
        }
        ItemStack items = drops[0];
        items.setAmount(getBonus(player));
        if (isNatural) {
            // In natural mode only survival players get the world drop; players in any other game
            // mode get nothing extra.
            if (!player.getGameMode().equals(GameMode.SURVIVAL)) {
                return;
            }
            player.getWorld().dropItemNaturally(block.getLocation(), items);
        } else {
            player.getInventory().addItem(items);
        }
    }

    // Random extra amount between 0 and the tool's fortune level.
    public int getBonus(Player player) {
        // Level L gives (int)(random*(L+2)), which is 0..L+1, minus 1; e.g. L=3 yields -1..3, and
        // clamping -1 to 0 makes 0 twice as likely as each of 1, 2 and 3.
        int bonus = (int) (Math.random() * (player.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) + 2)) - 1;
        if (bonus < 0) {
            bonus = 0;
        }
        return bonus;
    }

    public boolean isMatching(Block block, String name) {
        return block.getType().name().toLowerCase().contentEquals(name.toLowerCase());
    }

    public boolean isNatural() {
        return Settings.getMode().equalsIgnoreCase("natural");
    }

    public boolean hasValidFortuneEnchant(Player player) {
        return player.getInventory().getItemInMainHand().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS) && player.getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) <= Settings.getMaxLevel();
    }

    public boolean hasValidSilkTouchEnchant(Player player) {
        return player.getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH);
    }
}
