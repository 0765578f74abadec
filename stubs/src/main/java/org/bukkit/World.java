// Stand-in of the Bukkit API (see README.md): a dropped item is printed on the console.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("Dropped " + item);
    }
}
