// Stand-in of the Bukkit API (see README.md).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    void reloadConfig();

    void saveConfig();
}
