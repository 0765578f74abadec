/*
 * Gives extra drops when a player breaks a block named in the Blocks setting, or any block when an
 * entry reads 'all', while holding a tool with Fortune of at most level 50. The number of extra
 * stacks is random up to the Fortune level, and each one is the first stack the block would drop,
 * taken as a silk touch drop when the held tool has silk touch. The Teleport Blocks flag, which
 * the teleport-mode command sets, decides whether extras go into the inventory or are dropped at
 * the block. The event's own drops are left alone, so these come on top of them.
 */
package com.github.zalderex.fortuneplus.events;

import com.github.zalderex.fortuneplus.FortunePlus;
import com.github.zalderex.fortuneplus.utils.Settings;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class BreakEvent implements Listener {

    /**
     * ignoreCancelled keeps this from running for breaks another listener has already cancelled.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBreakEvent(BlockBreakEvent event){
        //Fetch the allowed materials
        Settings.updateValues();
        for (String allowedBlock : Settings.getBlocks()) {
            // The material name is compared without case, so type STONE matches an entry 'Stone';
            // an 'all' entry matches every block, and each matching entry runs the whole bonus
            // again.
            if(event.getBlock().getType().name().toLowerCase().contentEquals(allowedBlock.toLowerCase()) || allowedBlock.toLowerCase().contentEquals("all")){
                //Check the drop property, auto teleport it, etc.
                //If the player has fortune > 0, apply more drops.

                if(event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)){
                    // Tools above Fortune 50 get no extra drops at all.
                    if(event.getPlayer().getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) <= 50){
                        //Random bonus between 0 and the fortune level
                        int bonus = (int) (Math.random() * (event.getPlayer().getInventory().getItemInMainHand().getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS) + 2)) - 1;

                        //Prevent negative drops
                        if(bonus < 0){
                            // For level L the cast gives 0 to L+1 and the minus one shifts that to
                            // -1 to L, so clamping makes bonus 0 to L; with L = 3, each of -1 to 3
                            // has chance 1/5, giving bonus 0 a 2/5 chance and 1, 2 and 3 each 1/5.
                            bonus= 0;
                        }

                        //Silk touch tool used to get the silk touch drops of the block
                        ItemStack silkTouchPickaxe = new ItemStack(Material.DIAMOND_PICKAXE,1);
                        // The pickaxe is only handed to getDrops to ask what the block yields
                        // under silk touch; it never reaches the player.
                        silkTouchPickaxe.addEnchantment(Enchantment.SILK_TOUCH, 1);
                        // Skip blocks that have no drops for the held tool.
                        if ((event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)
                                ? event.getBlock().getDrops(silkTouchPickaxe) : event.getBlock().getDrops()).isEmpty()) {
                            // Skipping an empty drop list keeps the [0] index below from failing;
                            // continue moves on to the next allowed entry.
                            continue;
                        }

                        // Runs bonus+1 times, so Fortune 3 gives one to four extra stacks.
                        for(int i = 0; i <= bonus; i++) {
                            if(event.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH)){
                                // The flag is read from the config on each pass, so a
                                // teleport-mode change applies from the next break on.
                                if(FortunePlus.getPlugin(FortunePlus.class).getConfig().getBoolean("Teleport Blocks")){
                                    // Only the first stack of the drop list is used.
                                    event.getPlayer().getInventory().addItem(event.getBlock().getDrops(silkTouchPickaxe).toArray(new ItemStack[0])[0]);
                                }else {
                                    event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(),event.getBlock().getDrops(silkTouchPickaxe).toArray(new ItemStack[0])[0]);
                                }
                            }else{
                                if(FortunePlus.getPlugin(FortunePlus.class).getConfig().getBoolean("Teleport Blocks")){
                                    event.getPlayer().getInventory().addItem(event.getBlock().getDrops().toArray(new ItemStack[0])[0]);
                                }else {
                                    event.getPlayer().getWorld().dropItemNaturally(event.getBlock().getLocation(),event.getBlock().getDrops().toArray(new ItemStack[0])[0]);
                                }
                            }
                        }

                    }

                }

            }
        }
    }

}
