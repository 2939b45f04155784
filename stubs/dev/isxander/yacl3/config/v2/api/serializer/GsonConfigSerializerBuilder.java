package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/** Stand-in for YACL's Gson serializer: the handler's @SerialEntry fields as one JSON object at a path. */
public final class GsonConfigSerializerBuilder<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final ConfigClassHandler<T> handler;
    private Path path;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> handler) {
        this.handler = handler;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>(handler);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public ConfigSerializer<T> build() {
        List<Field> entries = Arrays.stream(handler.configClass().getFields())
                .filter(f -> f.isAnnotationPresent(SerialEntry.class)).toList();
        return new ConfigSerializer<>() {
            @Override
            public void save() {
                JsonObject json = new JsonObject();
                try {
                    for (Field f : entries) json.add(name(f), GSON.toJsonTree(f.get(handler.instance()), f.getGenericType()));
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, GSON.toJson(json));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void load() {
                if (!Files.exists(path)) return;
                try {
                    JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                    for (Field f : entries) {
                        if (json.has(name(f))) f.set(handler.instance(), GSON.fromJson(json.get(name(f)), f.getGenericType()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static String name(Field field) {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }
}
