// Stand-in of the Bukkit API (see README.md).
package org.bukkit.event;

public interface Listener {
}
