package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Fabric Loader: the game directory and the mod's fabric.mod.json, read from the class path. */
public final class FabricLoader {

    private static FabricLoader instance;

    private final Path gameDir;
    private final JsonObject modJson;

    private FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        ClassLoader loader = FabricLoader.class.getClassLoader();
        this.modJson = JsonParser.parseReader(new InputStreamReader(
                loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Called once by the stand-in game at start. */
    public static FabricLoader start(Path gameDir) {
        instance = new FabricLoader(gameDir);
        return instance;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /**
     * Fabric Loader has no such method; mods read their id from a ModContainer's metadata.
     */
    public String getModId() {
        return modJson.get("id").getAsString();
    }

    /** Creates the entrypoint classes listed under the key, in order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Reads only this one mod's fabric.mod.json, whereas Fabric Loader gathers the key's
        // entrypoints from every loaded mod.
        for (JsonElement name : modJson.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                Class<?> cls = Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader());
                entrypoints.add(type.cast(cls.getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }
}
