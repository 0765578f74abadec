package com.github.zalderex.fortuneplus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.yaml.snakeyaml.Yaml;
import standin.Console;

/**
 * Loads the plug-in once per JVM, since Settings binds the first FortunePlus, and starts each test
 * with a fresh config.yml and a new console player.
 */
abstract class PluginTest {

    private static final Path CONFIG = Path.of("plugins", "FortunePlus", "config.yml");
    private static Server server;
    private Console console;

    @BeforeEach
    void start() throws Exception {
        if (server == null) {
            server = new Server();
            server.loadPlugin(getClass().getClassLoader());
        }
        Files.deleteIfExists(CONFIG);
        FortunePlus.getPlugin(FortunePlus.class).reloadConfig();
        console = new Console(server);
    }

    // What the console prints for the line.
    String run(String line) {
        return printed(() -> console.handle(line));
    }

    String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    Map<String, Object> config() throws Exception {
        return new Yaml().load(Files.readString(CONFIG));
    }

    void writeConfig(String yaml) throws Exception {
        Files.writeString(CONFIG, yaml);
    }
}
