package com.lormevan.versionlock.infrastructure.mixin;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.domain.block.BlockId;
import com.lormevan.versionlock.domain.version.MinecraftVersion;
import com.lormevan.versionlock.infrastructure.data.json.JsonBlockVersionRepository;
import com.lormevan.versionlock.infrastructure.entrypoint.VersionLockCommonInit;
import com.lormevan.versionlock.infrastructure.server.ServerPlayerSettings;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Block placement restriction.
 *
 * <p>Injected at the head of the block item's {@code place} method and cancels
 * placement of blocks above the target version.
 *
 * <p>Client side: delegates to {@link FilterApplicationService}, which holds the
 * local filter.
 *
 * <p>Server side: reads the per-player settings received from the client and
 * checks them against the block-version data.
 */
@Mixin(class_1747.class)
public abstract class BlockPlacementMixin {

    /**
     * Runs at HEAD so a refused placement never reaches the original body. Setting field_5814 as
     * the return value cancels the call.
     */
    @Inject(
        method = "place",
        at = @At("HEAD"),
        cancellable = true
    )
    private void versionlock$restrictPlacement(class_1750 context, CallbackInfoReturnable<class_1269> cir) {

        // When method_8608 is true the local service decides. Otherwise the per-player settings
        // stored from the client decide.
        if (context.method_8045().method_8608()) {
            // ── Client side ────────────────────────────────────────────────────────
            FilterApplicationService service = VersionLockMod.getFilterService();
            if (service == null) return;
            if (!service.isEnabled()) return;
            // All three must hold: the service exists, the filter is enabled and placement
            // restriction is on.
            if (!service.isPlacementRestricted()) return;

            class_2248 block = ((class_1747)(Object) this).method_7711();
            class_2960 blockId = class_7923.field_41175.method_10221(block);

            // Uses the same block rule as the inventory filter, so a block hidden there is also
            // refused here.
            if (!service.shouldShowBlock(blockId.toString())) {
                cir.setReturnValue(class_1269.field_5814);
            }

        } else {
            // ── Server side ────────────────────────────────────────────────────────
            // Uses the settings the player's client sent via the C2S settings packet.
            class_1657 player = context.method_8036();
            // Placement without a player is never restricted.
            if (player == null) return;

            ServerPlayerSettings.Data settings = ServerPlayerSettings.get(player.method_5667());
            // No restriction applies if the player has sent no settings yet, or their settings
            // were removed on disconnect.
            if (settings == null || !settings.enabled() || !settings.restrictPlacement()) return;

            JsonBlockVersionRepository repo = VersionLockCommonInit.getServerBlockRepo();
            // Null before VersionLockCommonInit.onInitialize has run.
            if (repo == null) return;

            class_2248 block = ((class_1747)(Object) this).method_7711();
            class_2960 blockId = class_7923.field_41175.method_10221(block);

            // Any exception, such as an unparsable target version, leaves placement allowed.
            try {
                MinecraftVersion target = MinecraftVersion.parse(settings.targetVersion());
                // A block known to the repo is allowed only if introduced at or before the target.
                // For example, introduced 1.20 with target 1.19 is refused.
                boolean allowed = repo.findIntroducedVersion(BlockId.of(blockId.toString()))
                    .map(v -> v.isAtMost(target))
                    .orElse(true); // unknown block → allow
                if (!allowed) {
                    cir.setReturnValue(class_1269.field_5814);
                }
            } catch (Exception ignored) {}
        }
    }
}
