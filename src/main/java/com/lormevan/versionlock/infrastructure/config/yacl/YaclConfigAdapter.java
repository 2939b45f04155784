package com.lormevan.versionlock.infrastructure.config.yacl;

import com.lormevan.versionlock.domain.filter.FilterSettings;
import com.lormevan.versionlock.domain.port.FilterConfigPort;
import com.lormevan.versionlock.domain.version.MinecraftVersion;
import com.google.gson.annotations.SerializedName;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

/**
 * Adapts YACL's config system to the {@link FilterConfigPort} abstraction.
 *
 * <p>
 * It wraps YACL behind the port interface so domain / application code never
 * depends on YACL directly.
 *
 * <p>
 * Persistence is handled by YACL's {@code ConfigClassHandler} using
 * {@link GsonConfigSerializerBuilder} writing a JSON file to
 * {@code config/versionlock.json}.
 */
public final class YaclConfigAdapter implements FilterConfigPort {

    /**
     * POJO whose fields the serializer inspects via reflection at
     * runtime. This is the actual data YACL reads and writes; the
     * {@link FilterSettings} value object is derived from it on load.
     */
    public static final class Data {

        /**
         * Field initialisers are the defaults. A fresh Data instance supplies values missing from
         * the file and the screen's reset values.
         */
        @SerialEntry
        @SerializedName("enabled")
        public boolean enabled = false;

        /**
         * Stored as text. Keep this in step with the "1.17" fallback in load().
         */
        @SerialEntry
        @SerializedName("targetVersion")
        public String targetVersion = "1.17";

        @SerialEntry
        @SerializedName("restrictPlacement")
        public boolean restrictPlacement = false;
    }

    private final ConfigClassHandler<Data> handler;

    public YaclConfigAdapter() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("versionlock.json");
        this.handler = ConfigClassHandler.createBuilder(Data.class)
                .id(class_2960.method_60655("versionlock", "config"))
                .serializer(config -> GsonConfigSerializerBuilder.create(config)
                        .setPath(configPath)
                        .build())
                .build();
        // Loading here means instance() already holds file values before load() or the config
        // screen reads them.
        handler.load();
    }

    @Override
    public FilterSettings load() {
        Data data = handler.instance();
        // A version that fails to parse discards all three stored fields, enabled and
        // restrictPlacement included. The malformed text stays in the file until the next save.
        try {
            MinecraftVersion version = MinecraftVersion.parse(data.targetVersion);
            return FilterSettings.of(data.enabled, version, data.restrictPlacement);
        } catch (Exception e) {
            // Fall back to defaults if stored version is malformed
            return FilterSettings.createDefault(MinecraftVersion.parse("1.17"));
        }
    }

    @Override
    public void save(FilterSettings settings) {
        Data data = handler.instance();
        data.enabled = settings.isEnabled();
        // This text must be something MinecraftVersion.parse accepts, or the next load() falls
        // back to defaults.
        data.targetVersion = settings.getTargetVersion().toString();
        data.restrictPlacement = settings.isPlacementRestricted();
        handler.save();
    }

    /**
     * Exposes the underlying handler for use by the config screen factory.
     */
    public ConfigClassHandler<Data> getHandler() {
        return handler;
    }
}
