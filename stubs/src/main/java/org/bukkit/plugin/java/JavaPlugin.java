// Stand-in of the Bukkit API (see README.md): config.yml lives in plugins/<name>/ under the working folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();
    private Server server;
    private File configFile;
    private FileConfiguration config;

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(plugins.get(type));
    }

    // Called by the server when it loads the plug-in, before onEnable.
    public void init(Server server, String name) {
        this.server = server;
        configFile = new File(new File("plugins", name), "config.yml");
        plugins.put(getClass(), this);
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        config = FileConfiguration.load(configFile);
    }

    @Override
    public void saveConfig() {
        getConfig().save(configFile);
    }
}
