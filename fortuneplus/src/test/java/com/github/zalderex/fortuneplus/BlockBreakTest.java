/*
 * Breaks blocks through the console, starting from the default settings where only dirt is listed
 * and the mode is natural, and checks what the plug-in drops. A natural-mode drop shows as a
 * printed Dropped line, and an inventory-mode drop shows only in the printed inventory. Bonus
 * amounts vary, so the checks use patterns and ranges.
 */
package com.github.zalderex.fortuneplus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BlockBreakTest extends PluginTest {

    // The amounts of the printed stacks of that material, each checked to lie within 0..max.
    private int total(String printed, String material, int max) {
        int total = 0;
        // For "[DIRT x17]" with DIRT and max 60, one stack is found and 17 is returned; no match
        // gives 0.
        Matcher stack = Pattern.compile(material + " x(\\d+)").matcher(printed);
        while (stack.find()) {
            int amount = Integer.parseInt(stack.group(1));
            assertTrue(amount >= 0 && amount <= max, printed);
            total += amount;
        }
        return total;
    }

    @Test
    void aListedBlockDropsABonusAtTheBlock() {
        run("hold diamond_pickaxe loot_bonus_blocks 3");
        String printed = run("break dirt");
        // matches must cover the whole output, so this also proves a single drop line whose amount
        // runs from 0 to the Fortune level.
        assertTrue(printed.matches("Dropped DIRT x[0-3]\n"), printed);
    }

    @Test
    void eachMatchingEntryDropsTheFirstDropOfTheBlock() {
        // With dirt, DIAMOND_ORE and all listed, diamond ore matches two entries and drops twice,
        // while stone matches only all and drops once.
        run("/fp add DIAMOND_ORE");
        run("/fp add all");
        run("hold diamond_pickaxe loot_bonus_blocks 2");
        assertTrue(run("break diamond_ore").matches("(Dropped DIAMOND x[0-2]\n){2}"));
        assertTrue(run("break stone").matches("Dropped COBBLESTONE x[0-2]\n"));
        // Silk Touch makes the first drop the block itself, so even glass, which otherwise drops
        // nothing, drops.
        run("hold diamond_pickaxe loot_bonus_blocks 2 silk_touch 1");
        assertTrue(run("break stone").matches("Dropped STONE x[0-2]\n"));
        assertTrue(run("break glass").matches("Dropped GLASS x[0-2]\n"));
    }

    // As when a protection plug-in has cancelled the break before this one is called.
    @Test
    void aCancelledBreakDropsNothing() {
        Player player = new Player();
        ItemStack tool = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        tool.addEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 3);
        player.getInventory().setItemInMainHand(tool);
        // The event is built by hand rather than by a break line, so that it can be cancelled
        // before it is fired.
        BlockBreakEvent event = new BlockBreakEvent(new Block(Material.DIRT), player);
        event.setCancelled(true);
        Runnable call = () -> FortunePlus.getPlugin(FortunePlus.class).getServer().getPluginManager().callEvent(event);
        assertEquals("", printed(call));
        // The same event is fired again with only the flag changed, which shows that the flag
        // alone suppressed the drop.
        event.setCancelled(false);
        assertTrue(printed(call).startsWith("Dropped DIRT"));
    }

    @Test
    void naturalModeDropsNothingOutsideSurvival() {
        run("hold diamond_pickaxe loot_bonus_blocks 3");
        run("gamemode creative");
        assertEquals("", run("break dirt"));
        assertEquals("[]\n", run("inventory"));
    }

    @Test
    void otherModesFillTheInventoryInAnyGameMode() {
        run("/fp mode inventory");
        run("gamemode creative");
        run("hold diamond_pickaxe loot_bonus_blocks 3");
        StringBuilder printed = new StringBuilder();
        // Twenty breaks keep a positive total from resting on one roll; each break adds at most 3
        // to the one merged stack, so the bound is 60 = 20 × 3.
        for (int i = 0; i < 20; i++) {
            printed.append(run("break dirt"));
        }
        assertEquals("", printed.toString());
        assertTrue(total(run("inventory"), "DIRT", 60) > 0);
    }

    @Test
    void nothingForAnUnlistedBlockAWrongToolOrNoDrop() {
        run("/fp maxlevel 3");
        run("hold diamond_pickaxe loot_bonus_blocks 3");
        assertEquals("", run("break stone"));
        assertTrue(run("break dirt").startsWith("Dropped DIRT"));
        run("hold diamond_pickaxe loot_bonus_blocks 4");
        assertEquals("", run("break dirt"));
        run("hold diamond_pickaxe silk_touch 1");
        assertEquals("", run("break dirt"));
        run("/fp add glass");
        run("hold diamond_pickaxe loot_bonus_blocks 3");
        // Glass is listed but drops nothing without Silk Touch, so there is no first drop to copy.
        assertEquals("", run("break glass"));
    }
}
