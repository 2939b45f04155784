/*
 * Drives the game with scripted commands and checks the printed creative grids and labels. It
 * shows which entries the filter hides in the tabs and in search, and how a later change reaches a
 * grid that is already open. Every test starts from the same set of added blocks and items.
 */
package com.lormevan.versionlock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3, 6 and 11: the creative filter, the labels and the refresh. */
class CreativeInventoryTest {

    /**
     * Two vanilla entries, one entry from another namespace and two vanilla ids that the version
     * data does not know, so each branch of the visibility rule is hit.
     */
    private static final String[] ITEMS = {"add block minecraft:stone", "add block minecraft:cherry_planks",
        "add item minecraft:apple", "add item minecraft:mace", "add block othermod:widget",
        "add block minecraft:mystery_block", "add item minecraft:mystery_item"};
    /**
     * The grid with the filter off: every added entry in the order it was added.
     */
    private static final String ALL = "grid: minecraft:stone minecraft:cherry_planks minecraft:apple minecraft:mace "
            + "othermod:widget minecraft:mystery_block minecraft:mystery_item\n";
    /**
     * The grid with the filter on at 1.17: stone, apple and the other-namespace widget stay, while
     * cherry planks, the mace and both unknown vanilla ids drop out.
     */
    private static final String ALLOWED = "grid: minecraft:stone minecraft:apple othermod:widget\n";

    @TempDir
    Path gameDir;

    /**
     * Puts the item setup in front of each test's own commands.
     */
    private static String[] with(String... commands) {
        String[] all = java.util.Arrays.copyOf(ITEMS, ITEMS.length + commands.length);
        System.arraycopy(commands, 0, all, ITEMS.length, commands.length);
        return all;
    }

    @Test
    void filterHidesWhatCameAfterTheTargetInTabsAndSearch() throws Exception {
        String[] commands = with("open creative", "render", "tab search", "render", "search o", "render");
        String on = GameRun.play(GameRun.config(gameDir, true, "1.17", false), commands);
        assertTrue(on.contains(ALLOWED), on);
        // A split with limit -1 into 3 parts means ALLOWED appears exactly twice, once for the
        // first tab and once for the empty search tab. The third render is the "o" search.
        assertTrue(on.split(ALLOWED, -1).length == 3, on);
        // Searching "o" with the filter on keeps stone and widget. mystery_block also matches but
        // is hidden, and the other entries do not contain "o" in their path.
        assertTrue(on.contains("grid: minecraft:stone othermod:widget\n"), on);

        String off = GameRun.play(GameRun.config(gameDir, false, "1.17", false), commands);
        assertTrue(off.split(ALL, -1).length == 3, off);
        // With the filter off, the unknown mystery_block matches "o" and is listed too.
        assertTrue(off.contains("grid: minecraft:stone othermod:widget minecraft:mystery_block\n"), off);
    }

    @Test
    void labelsShowTheTargetAndTheFilterState() throws Exception {
        String out = GameRun.play(gameDir, "open creative", "render", "key ESC", "key T", "open creative", "render",
                "open inventory", "render");
        assertTrue(out.contains("text 372,8 FFFFFFFF Version\n"), out);
        assertTrue(out.contains("text 251,7 FF9E9E9E Target: 1.17 (off)"), out);
        assertTrue(out.contains("text 275,7 FFA8FFA8 Target: ≤ 1.17"), out);
        assertTrue(out.contains("text 8,227 FFA8FFA8 Target: ≤ 1.17"), out);
    }

    @Test
    void changesRedrawTheOpenGridAfterATickOrWhenTheScreenIsNextOpen() throws Exception {
        String out = GameRun.play(gameDir, with("join", "open creative", "key ESC", "key T", "tick 20",
                "open creative", "render", "tick", "render",
                "click 390 10", "click 50 180", "render", "tick", "render"));
        // One render shows the full grid under the ≤ 1.17 label, and the very next render already
        // shows the filtered grid.
        assertTrue(out.contains(ALL + "text 275,7 FFA8FFA8 Target: ≤ 1.17\ntext 372,8 FFFFFFFF Version\n" + ALLOWED), out);
        // After 1.20 is picked, the filtered grid is drawn once more, and then cherry planks come
        // back while the mace stays hidden.
        assertTrue(out.contains(ALLOWED + "text 275,7 FFA8FFA8 Target: ≤ 1.20\ntext 372,8 FFFFFFFF Version\n"
                + "grid: minecraft:stone minecraft:cherry_planks minecraft:apple othermod:widget\n"), out);
    }
}
