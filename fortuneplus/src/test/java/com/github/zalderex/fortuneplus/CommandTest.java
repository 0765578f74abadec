/*
 * Runs /fp and its alias /fortuneplus from the console, checking each printed reply and then the
 * config.yml read back from disk. Every test starts with no file, so the file shows exactly which
 * keys a command wrote.
 */
package com.github.zalderex.fortuneplus;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CommandTest extends PluginTest {

    private static final Map<String, Object> DEFAULTS = Map.of("Max Level", 10, "Mode", "natural", "Blocks", List.of("dirt"));
    // A setter writes only its own key; the defaults come with the first read.
    private static final Map<String, Object> EDITED = Map.of("Mode", "inventory");

    @Test
    void infoWritesTheDefaultsOnTheFirstRead() throws Exception {
        assertEquals("Blocks: [dirt]\nMode: natural\nMax Level: 10\n", run("/fp info"));
        // Map equality ignores key order, so the file need not follow the printed order.
        assertEquals(DEFAULTS, config());
    }

    @Test
    void infoShowsAHandEditOfTheFile() throws Exception {
        // This first info saves the file and so creates the folder that writeConfig needs, since
        // Files.writeString creates no folders.
        run("/fp info");
        writeConfig("Max Level: 3\nMode: inventory\nBlocks:\n- stone\n- all\n");
        assertEquals("Blocks: [stone, all]\nMode: inventory\nMax Level: 3\n", run("/fortuneplus info"));
    }

    @Test
    void addStoresANewBlockOnce() throws Exception {
        assertEquals("Success!\n", run("/fp add stone"));
        assertEquals("Block already added.\n", run("/fp add stone"));
        // The duplicate check is case-sensitive: Dirt is stored beside dirt, kept as typed and
        // appended.
        assertEquals("Success!\n", run("/fp add Dirt"));
        assertEquals(List.of("dirt", "stone", "Dirt"), config().get("Blocks"));
    }

    @Test
    void removeDropsAListedBlockOnly() throws Exception {
        // Removal is case-sensitive too, so Dirt leaves the listed dirt in place.
        assertEquals("Block already removed.\n", run("/fp remove Dirt"));
        assertEquals("Success!\n", run("/fp remove dirt"));
        assertEquals("Block already removed.\n", run("/fp remove dirt"));
        assertEquals(List.of(), config().get("Blocks"));
    }

    @Test
    void modeAndMaxLevelAreStored() throws Exception {
        assertEquals("Success!\n", run("/fp mode inventory"));
        assertEquals("Success!\n", run("/fortuneplus maxlevel 5"));
        // The max level is stored as the integer 5, not as a string.
        assertEquals(Map.of("Max Level", 5, "Mode", "inventory"), config());
    }

    @Test
    void resetRestoresTheDefaults() throws Exception {
        run("/fp add stone");
        run("/fp mode inventory");
        run("/fp maxlevel 3");
        assertEquals("Success!\n", run("/fp reset"));
        assertEquals(DEFAULTS, config());
    }

    @Test
    void wrongUsageIsRefusedAndNothingChanges() throws Exception {
        run("/fp mode inventory");
        // These cover a missing subcommand, a missing or extra argument, unknown subcommands and
        // an argument to reset.
        for (String line : List.of("/fp", "/fp add", "/fp add stone glass", "/fp list", "/fp teleport-mode true", "/fp reset now")) {
            assertEquals("Incorrect usage!\n", run(line), line);
        }
        assertEquals(EDITED, config());
    }

    @Test
    void aPlayerWithoutTheNodeIsRefusedAndNothingChanges() throws Exception {
        run("/fp mode inventory");
        // deop makes every permission check fail; info is refused too, so the defaults are not
        // written.
        run("deop");
        for (String line : List.of("/fp info", "/fp reset", "/fp add stone", "/fp remove dirt", "/fp mode natural", "/fp maxlevel 3")) {
            assertEquals("You do not have permission!\n", run(line), line);
        }
        assertEquals(EDITED, config());
    }
}
