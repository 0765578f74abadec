// Stand-in of the Bukkit API (see README.md).
package org.bukkit.enchantments;

public enum Enchantment {
    LOOT_BONUS_BLOCKS, SILK_TOUCH
}
