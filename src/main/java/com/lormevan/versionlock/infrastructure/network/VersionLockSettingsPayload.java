/*
 * Carries one client's filter settings as a payload. ID names its type versionlock:settings, and
 * CODEC writes and reads the three record fields in declared order, rebuilding the record through
 * its constructor.
 */
package com.lormevan.versionlock.infrastructure.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client → server: announces the local client's filter state. */
public record VersionLockSettingsPayload(boolean enabled, String targetVersion, boolean restrictPlacement)
        implements class_8710 {

    public static final class_8710.class_9154<VersionLockSettingsPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("versionlock", "settings"));

    /**
     * One codec constant serves both boolean fields. Reading relies on the same three-field order
     * as writing.
     */
    public static final class_9139<class_2540, VersionLockSettingsPayload> CODEC =
        class_9139.method_56436(
            class_9135.field_48547, VersionLockSettingsPayload::enabled,
            class_9135.field_48554, VersionLockSettingsPayload::targetVersion,
            class_9135.field_48547, VersionLockSettingsPayload::restrictPlacement,
            VersionLockSettingsPayload::new);

    /**
     * Returns the shared ID, the same constant the client checks with canSend before sending.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
