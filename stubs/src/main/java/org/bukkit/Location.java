// Stand-in of the Bukkit API (see README.md): the stand-in world has no coordinates.
package org.bukkit;

public class Location {
}
