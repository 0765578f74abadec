// Stand-in of the Bukkit API (see README.md): only the materials that the plug-in and a trial need.
package org.bukkit;

public enum Material {
    AIR, COBBLESTONE, DIAMOND, DIAMOND_ORE, DIAMOND_PICKAXE, DIRT, GLASS, STONE
}
