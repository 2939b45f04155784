/*
 * Builds the VersionLock config screen with YACL, as a new screen each time Mod Menu asks for one.
 * The screen edits the config object held by the adapter's handler: each of the three options
 * reads and writes one field of it and takes its reset value from the matching field of the
 * default object. The two boolean options apply as soon as they change and also push the new value
 * into the filter service. The target version option applies only on save, and only text that
 * parses as a version is stored. The list of versions shown in that option's description is read
 * once, when the screen is built.
 */
package com.lormevan.versionlock.infrastructure.config.yacl;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.domain.version.MinecraftVersion;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.StateManager;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.util.List;

import net.minecraft.class_2561;

/**
 * Mod Menu integration that provides the VersionLock config screen,
 * built with YACL.
 *
 * <p>
 * This class references YACL and Mod Menu APIs, so it must only be
 * loaded when both are present.
 */
public final class VersionLockModMenuIntegration implements ModMenuApi {

    /**
     * Only returns a factory; no YACL object is created until Mod Menu calls the factory with the
     * screen to go back to.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a fresh screen, so the version list and the config values are read
        // again every time the screen opens.
        return parent -> {
            // The adapter's handler owns the one config object this screen edits, so changes made
            // here are the values the adapter later reads and saves.
            YaclConfigAdapter adapter = VersionLockMod.getConfigAdapter();

            // Listed in the target version option's description
            List<String> availableVersions = VersionLockMod.getFilterService()
                    .getAvailableVersions();

            // YACL hands the builder lambda the default object and the live config object from
            // this handler; generateScreen(parent) makes the finished screen return to the
            // caller's screen when closed.
            return YetAnotherConfigLib.create(
                    adapter.getHandler(),
                    (defaults, config, builder) -> builder
                            .title(class_2561.method_43471("versionlock.config.title"))
                            .category(ConfigCategory.createBuilder()
                                    .name(class_2561.method_43471("versionlock.config.category"))
                                    .tooltip(class_2561.method_43471("versionlock.config.category.tooltip"))

                                    // ── enabled ────────────────────────────────────────────
                                    .option(Option.<Boolean>createBuilder()
                                            .name(class_2561.method_43471("versionlock.config.enable_filter"))
                                            .description(OptionDescription.of(
                                                    class_2561.method_43471("versionlock.config.enable_filter.desc")))
                                            .stateManager(StateManager.createInstant(
                                                    defaults.enabled,
                                                    () -> config.enabled,
                                                    (newVal) -> {
                                                        // The field is set before the service is looked up,
                                                        // so the getter above shows the new value even when
                                                        // no service exists yet.
                                                        config.enabled = newVal;
                                                        // The service is fetched at toggle time rather than
                                                        // captured when the screen is built, so the live
                                                        // instance at that moment gets the change.
                                                        FilterApplicationService svc = VersionLockMod
                                                                .getFilterService();
                                                        // With no service, only the config field changes;
                                                        // the running filter picks up nothing until
                                                        // something else applies the setting.
                                                        if (svc != null)
                                                            svc.setEnabled(newVal);
                                                    }))
                                            .controller(BooleanControllerBuilder::create)
                                            .build())

                                    // ── targetVersion ──────────────────────────────────────
                                    .option(Option.<String>createBuilder()
                                            .name(class_2561.method_43471("versionlock.config.target_version"))
                                            .description(OptionDescription.of(
                                                    class_2561.method_43469("versionlock.config.target_version.desc",
                                                            String.join(", ", availableVersions))))
                                            .binding(defaults.targetVersion,
                                                    () -> config.targetVersion,
                                                    (newVal) -> {
                                                        // Plain binding, so this runs only on Save. The text
                                                        // is stored only when it parses, so unparseable text
                                                        // never reaches the file; a missing service is
                                                        // swallowed after the text is stored.
                                                        try {
                                                            // The parsed result is discarded; the call only
                                                            // validates the text. If it throws, both lines below
                                                            // are skipped and the field keeps its previous
                                                            // value, which the getter then shows.
                                                            MinecraftVersion.parse(newVal);
                                                            // Storing the text before the service call means a
                                                            // failure in the service call cannot stop the text
                                                            // from being stored.
                                                            config.targetVersion = newVal;
                                                            // The service receives the same string that just
                                                            // passed MinecraftVersion.parse, never text that
                                                            // failed it.
                                                            VersionLockMod.getFilterService()
                                                                    .setTargetVersion(newVal);
                                                        } catch (Exception ignored) {
                                                        }
                                                    })
                                            .controller(StringControllerBuilder::create)
                                            .build())

                                    // ── restrictPlacement ──────────────────────────────────
                                    .option(Option.<Boolean>createBuilder()
                                            .name(class_2561.method_43471("versionlock.config.restrict_placement"))
                                            .description(OptionDescription.of(
                                                    class_2561.method_43471("versionlock.config.restrict_placement.desc")))
                                            .stateManager(StateManager.createInstant(
                                                    defaults.restrictPlacement,
                                                    () -> config.restrictPlacement,
                                                    (newVal) -> {
                                                        // As with the enabled toggle, the field is updated
                                                        // first so the getter reflects the click regardless
                                                        // of the service.
                                                        config.restrictPlacement = newVal;
                                                        FilterApplicationService svc = VersionLockMod
                                                                .getFilterService();
                                                        // Without a service the restriction is only recorded
                                                        // in the config field and is not applied to the
                                                        // running filter.
                                                        if (svc != null)
                                                            svc.setPlacementRestricted(newVal);
                                                    }))
                                            .controller(BooleanControllerBuilder::create)
                                            .build())

                                    .build()))
                    .generateScreen(parent);
        };
    }
}
