/*
 * Runs the game with scripted commands to check startup logging, client-side placement checks and
 * the server's use of the settings that a joined client sent. Server decisions depend on join and
 * leave: before a join, or after a leave, the server has no settings for the player and allows the
 * placement.
 */
package com.lormevan.versionlock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 1, 2, 8, 9 and 10: the two starts, placement on both sides and the settings sync. */
class StartAndSyncTest {

    @TempDir
    Path gameDir;

    @Test
    void clientStartLoadsDataAndDefaultSettings() throws Exception {
        String out = GameRun.play(gameDir, "quit");
        // Both counts must be positive, so empty version data fails the test.
        assertTrue(out.matches("(?s).*Loaded [1-9]\\d* block-version entries.*Loaded [1-9]\\d* item-version entries.*"), out);
        // Without a config file the filter starts off with target 1.17.
        assertTrue(out.contains("Initialized. Filter enabled=false, targetVersion=1.17"), out);
    }

    @Test
    void disconnectDropsThePlayersSettings() throws Exception {
        String out = GameRun.play(GameRun.config(gameDir, true, "1.17", true), "add block minecraft:cherry_planks",
                "join", "place minecraft:cherry_planks server", "leave", "place minecraft:cherry_planks server");
        // After leave, the server no longer holds the player's settings and allows the block
        // again.
        assertTrue(out.contains("cherry_planks on the server: FAIL\nplace minecraft:cherry_planks on the server: SUCCESS"), out);
    }

    @Test
    void clientRefusesNewerBlocksOnlyWithFilterAndRestrictionOn() throws Exception {
        String out = GameRun.play(GameRun.config(gameDir, true, "1.17", true),
                "add block minecraft:cherry_planks", "add block minecraft:stone", "add block othermod:widget",
                "place minecraft:cherry_planks", "place minecraft:stone", "place othermod:widget",
                "open config", "set 3 false", "place minecraft:cherry_planks",
                "set 3 true", "set 1 false", "place minecraft:cherry_planks");
        // Only the vanilla block newer than 1.17 is refused, and only while both the filter and
        // the restriction are on; setting either one to false lets it through.
        assertTrue(out.contains("place minecraft:cherry_planks: FAIL\nplace minecraft:stone: SUCCESS\n"
                + "place othermod:widget: SUCCESS\nplace minecraft:cherry_planks: SUCCESS\n"
                + "place minecraft:cherry_planks: SUCCESS"), out);
    }

    @Test
    void serverDecidesFromWhatTheClientSent() throws Exception {
        String out = GameRun.play(GameRun.config(gameDir, true, "1.17", true),
                "add block minecraft:cherry_planks", "add block minecraft:stone", "add block othermod:widget",
                "place minecraft:cherry_planks server", "join", "place minecraft:cherry_planks server",
                "place minecraft:stone server", "place othermod:widget server");
        // The first placement comes before join, so no settings have been sent and the server
        // allows it.
        assertTrue(out.contains("cherry_planks on the server: SUCCESS\nplace minecraft:cherry_planks on the server: FAIL\n"
                + "place minecraft:stone on the server: SUCCESS\nplace othermod:widget on the server: SUCCESS"), out);
    }

    @Test
    void changeAfterJoinReachesTheServer() throws Exception {
        String out = GameRun.play(GameRun.config(gameDir, false, "1.17", true), "add block minecraft:cherry_planks",
                "join", "place minecraft:cherry_planks server", "key T", "place minecraft:cherry_planks server");
        // Toggling after join sends the new settings to the server, and the same placement then
        // fails.
        assertTrue(out.contains("cherry_planks on the server: SUCCESS\n[action bar] VersionLock enabled (≤ 1.17)\n"
                + "place minecraft:cherry_planks on the server: FAIL"), out);
    }
}
