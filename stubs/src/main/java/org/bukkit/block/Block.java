// Stand-in of the Bukkit API (see README.md).
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public Location getLocation() {
        return new Location();
    }

    public Collection<ItemStack> getDrops() {
        return getDrops(null);
    }

    // Silk Touch drops the block itself; else stone drops cobblestone, diamond ore a diamond,
    // glass nothing, and every other block itself.
    public Collection<ItemStack> getDrops(ItemStack tool) {
        Material drop = tool != null && tool.containsEnchantment(Enchantment.SILK_TOUCH) ? type : switch (type) {
            case STONE -> Material.COBBLESTONE;
            case DIAMOND_ORE -> Material.DIAMOND;
            case GLASS -> null;
            default -> type;
        };
        return drop == null ? List.of() : List.of(new ItemStack(drop, 1));
    }
}
