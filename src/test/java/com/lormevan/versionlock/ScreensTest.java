/*
 * Runs the game with scripted keys, clicks, scrolls and config commands. It checks the toggle key,
 * the version picker and the config screen by their printed output and by the saved config file.
 * Runs within one test share a game folder, so each run starts from what the previous run saved.
 */
package com.lormevan.versionlock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 4, 5 and 7: the toggle key, the version picker and the config screen. */
class ScreensTest {

    /**
     * The title the picker prints when it is drawn.
     */
    private static final String TITLE = "Select Minecraft Version\n";

    @TempDir
    Path gameDir;

    private String stored() throws Exception {
        // Removes all whitespace so checks on the saved JSON do not depend on how it is formatted.
        return Files.readString(gameDir.resolve("config/versionlock.json")).replaceAll("\\s", "");
    }

    @Test
    void toggleKeyFlipsSavesAndSays() throws Exception {
        String out = GameRun.play(gameDir, "join", "key T");
        assertTrue(out.contains("[action bar] VersionLock enabled (≤ 1.17)"), out);
        assertTrue(stored().contains("\"enabled\":true"), stored());
        // The second run reads the file the first one saved, so the same key now turns the filter
        // off.
        out = GameRun.play(gameDir, "join", "key T");
        assertTrue(out.contains("[action bar] VersionLock disabled"), out);
    }

    @Test
    void pickerSetsTheTargetAndGoesBack() throws Exception {
        String out = GameRun.play(gameDir, "key V", "click 50 85", "render", "click 50 100", "render");
        assertTrue(out.contains("text 192,83 FF999999 1.13.x\n"), out);
        // Picking a version closes the picker, so the run ends with no screen open.
        assertTrue(out.contains(TITLE) && out.endsWith("no screen open\n"), out);
        // Picking a version also turned the filter on.
        assertTrue(stored().contains("\"enabled\":true,\"targetVersion\":\"1.13\""), stored());

        out = GameRun.play(gameDir, "open creative", "click 390 10", "render", "click 200 225", "render",
                "click 390 10", "key ESC", "render", "click 390 10", "key V", "render");
        assertTrue(out.contains(TITLE), out);
        // Pressing V while the picker is open does not close it.
        assertFalse(out.substring(out.indexOf(TITLE)).contains("no screen"), out);
        // Four parts means three grid renders: the creative screen is back after each of the three
        // returns from the picker.
        assertTrue(out.split("grid: ", -1).length == 4, out);
    }

    @Test
    void pickerScrollsAndHighlightsTheActiveVersion() throws Exception {
        String out = GameRun.play(GameRun.config(gameDir, true, "1.20", false), "key V", "render", "scroll 30", "render",
                "scroll -5", "render", "drag 414 50 100", "render");
        // The active version is drawn in green with a marker. After the scroll it is drawn 13
        // pixels lower, at 125 instead of 112.
        assertTrue(out.contains("text 16,112 FF55FF55 ▶  1.20\n"), out);
        assertTrue(out.contains("text 195,47 FF999999 1.0.x\n"), out);
        assertTrue(out.contains("text 16,51 FFFFFFFF 1.13\n"), out);
        assertTrue(out.contains("text 16,125 FF55FF55 ▶  1.20\n"), out);
    }

    @Test
    void pickerButtonsToggleFilterAndRestriction() throws Exception {
        GameRun.play(gameDir, "key V", "click 100 200", "key V", "click 300 200");
        // The first button turned the filter on and the second turned placement restriction on;
        // the target stayed at its default.
        assertTrue(stored().contains("\"enabled\":true,\"targetVersion\":\"1.17\",\"restrictPlacement\":true"), stored());
    }

    @Test
    void configScreenAppliesStoresAndFallsBack() throws Exception {
        String out = GameRun.play(gameDir, "open config", "set 1 true", "set 3 true", "set 2 1.20", "render");
        assertTrue(out.contains("1. Enable Filter: true\n") && out.contains("2. Target Version: 1.20\n"), out);
        // Options 1 and 3 are stored at once, while the target is rendered as 1.20 but is only
        // stored on save.
        assertTrue(stored().contains("{\"enabled\":true,\"targetVersion\":\"1.17\",\"restrictPlacement\":true}"), stored());

        GameRun.play(gameDir, "open config", "set 2 1.20", "save");
        assertTrue(stored().contains("\"targetVersion\":\"1.20\""), stored());
        out = GameRun.play(gameDir, "open config", "set 2 one.twenty", "save");
        // Text that does not parse is not applied, so the stored 1.20 survives the save and is
        // loaded again at startup.
        assertTrue(out.contains("Initialized. Filter enabled=true, targetVersion=1.20"), out);
        assertTrue(stored().contains("{\"enabled\":true,\"targetVersion\":\"1.20\",\"restrictPlacement\":true}"), stored());
        out = GameRun.play(gameDir, "quit");
        assertTrue(out.contains("Initialized. Filter enabled=true, targetVersion=1.20"), out);
        out = GameRun.play(GameRun.config(gameDir, true, "one.twenty", true), "quit");
        // A stored target that does not parse makes startup fall back to the defaults, which also
        // turns off the stored enabled flag.
        assertTrue(out.contains("Initialized. Filter enabled=false, targetVersion=1.17"), out);
    }
}
