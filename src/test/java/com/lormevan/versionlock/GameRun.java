package com.lormevan.versionlock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.StandInLauncher;

/** Starts the mod in the stand-in host on a game folder, feeds it commands and returns what it printed. */
public final class GameRun {

    private GameRun() {
    }

    public static String play(Path gameDir, String... commands) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            StandInLauncher.launch(gameDir, new StringReader(String.join("\n", commands)));
        } finally {
            System.setOut(out);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        System.out.print(text);
        return text;
    }

    /** Writes config/versionlock.json as a previous session would have left it. */
    public static Path config(Path gameDir, boolean enabled, String targetVersion, boolean restrictPlacement) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/versionlock.json"), "{\"enabled\": " + enabled + ", \"targetVersion\": \""
                + targetVersion + "\", \"restrictPlacement\": " + restrictPlacement + "}");
        return gameDir;
    }
}
