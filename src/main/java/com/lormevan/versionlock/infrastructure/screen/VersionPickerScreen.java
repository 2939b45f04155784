/*
 * Lists the filter service's available versions in a scrollable panel, grouped under major.minor
 * headers, and lets the player pick one as the filter target. Init rebuilds the entries,
 * recomputes content height and maxScroll, and centres the current target. Render, click, drag and
 * wheel handlers all walk the same entries list with the same row heights to turn scrollOffset
 * into screen positions. Picking a row sets the target and enables the filter, while the two top
 * buttons flip enabled or placement restriction; each button and a row click return to the parent
 * screen. The service is fetched again on every use, and each path tolerates it being null.
 */
package com.lormevan.versionlock.infrastructure.screen;

import com.lormevan.versionlock.VersionLockMod;
import com.lormevan.versionlock.application.service.FilterApplicationService;
import com.lormevan.versionlock.infrastructure.keybind.VersionLockKeyBindings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class VersionPickerScreen extends class_437 {

    /**
     * Heights in pixels for headers and version rows. Every loop that maps scrollOffset to
     * positions must use these same values, or clicks and drawing drift apart.
     */
    private static final int ENTRY_H = 22;
    private static final int SECTION_H = 14;
    private static final int SCROLLBAR_W = 4;

    /**
     * Screen reopened by the buttons, a row click, the picker key and close.
     */
    private final class_437 parent;

    /**
     * A null version marks a header row; version rows carry the same string as both label and
     * version.
     */
    private record ListEntry(String label, String version) {
        boolean isHeader() { return version == null; }
    }

    private final List<ListEntry> entries = new ArrayList<>();
    /**
     * Pixels scrolled from the top of the content, kept within 0..maxScroll by every writer.
     */
    private int scrollOffset;
    /**
     * Content height minus visible list height, floored at zero; zero means everything fits and
     * the scrollbar is hidden.
     */
    private int maxScroll;
    private int totalContentH;

    /**
     * Drag state captured on press, so a drag maps total movement since the press rather than
     * per-event deltas.
     */
    private boolean draggingScrollbar;
    private int dragStartY;
    private int dragStartScroll;

    public VersionPickerScreen(class_437 parent) {
        super(class_2561.method_43471("versionlock.screen.select_version"));
        this.parent = parent;
    }

    public class_437 getParent() { return parent; }

    // ── Layout helpers ────────────────────────────────────────────────────────

    private int listTop()    { return 44; }
    /**
     * The list spans y=44 to 52px above the bottom, leaving room for the button rows at height-48
     * and height-24.
     */
    private int listBottom() { return this.field_22790 - 52; }
    private int listX()      { return 10; }
    /**
     * Leaves 10px margins on both sides plus the scrollbar and a 2px gap; e.g. width 400 gives
     * listW 374 and scrollbarX 386.
     */
    private int listW()      { return this.field_22789 - 20 - SCROLLBAR_W - 2; }
    private int scrollbarX() { return listX() + listW() + 2; }

    // ── Init ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Entries must exist before heights are summed, since maxScroll depends on them.
        buildEntries();

        int listH  = listBottom() - listTop();
        totalContentH = 0;
        for (ListEntry e : entries) totalContentH += e.isHeader() ? SECTION_H : ENTRY_H;
        maxScroll = Math.max(0, totalContentH - listH);
        // The offset persists across inits, so it is clamped in case the content shrank or the
        // list grew; e.g. content 300 and listH 200 give maxScroll 100.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Must run after maxScroll is set because it clamps to it. It overrides the kept offset
        // when the filter is on and its target is listed.
        scrollToActive(listH);

        int row1Y = this.field_22790 - 48;
        int row2Y = this.field_22790 - 24;
        // These flags only choose the button labels at init; each handler re-reads the service
        // instead.
        FilterApplicationService service = VersionLockMod.getFilterService();
        boolean filterOn     = service != null && service.isEnabled();
        boolean restricted   = service != null && service.isPlacementRestricted();

        // Row 1 (y-48): toggle filter (left, 150px) · restrict placement (right, 150px)
        // Row 2 (y-24): back (centred)
        method_37063(class_4185.method_46430(
                class_2561.method_43471(filterOn ? "versionlock.config.disable_filter"
                                                 : "versionlock.config.enable_filter"),
                btn -> {
                    // Flips the live value, then leaves, so this screen's init-time label is never
                    // shown stale.
                    FilterApplicationService svc = VersionLockMod.getFilterService();
                    if (svc != null) svc.setEnabled(!svc.isEnabled());
                    field_22787.method_1507(parent);
                })
            .method_46434(this.field_22789 / 2 - 155, row1Y, 150, 20).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471(restricted ? "versionlock.config.restrict_placement_on"
                                                   : "versionlock.config.restrict_placement_off"),
                btn -> {
                    // Same pattern as the filter toggle: flip the live value, then return to the
                    // parent.
                    FilterApplicationService svc = VersionLockMod.getFilterService();
                    if (svc != null) svc.setPlacementRestricted(!svc.isPlacementRestricted());
                    field_22787.method_1507(parent);
                })
            .method_46434(this.field_22789 / 2 + 5, row1Y, 150, 20).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.back"),
                btn -> field_22787.method_1507(parent))
            .method_46434(this.field_22789 / 2 - 75, row2Y, 150, 20).method_46431());
    }

    /**
     * Inserts a header each time majorOf changes between consecutive versions, so versions with
     * equal prefixes must be adjacent to share one header; e.g. 1.21, 1.21.4, 1.20.6 give headers
     * 1.21.x and 1.20.x. A null service yields an empty list.
     */
    private void buildEntries() {
        entries.clear();
        FilterApplicationService service = VersionLockMod.getFilterService();
        List<String> versions = service != null ? service.getAvailableVersions() : List.of();

        String currentMajor = null;
        for (String v : versions) {
            String major = majorOf(v);
            if (!major.equals(currentMajor)) {
                entries.add(new ListEntry(major + ".x", null));
                currentMajor = major;
            }
            entries.add(new ListEntry(v, v));
        }
    }

    /**
     * Keeps the first two dot-separated parts; a version with no dot, e.g. "alpha", is returned
     * whole and forms its own group.
     */
    private static String majorOf(String version) {
        String[] parts = version.split("\\.");
        return parts.length >= 2 ? parts[0] + "." + parts[1] : version;
    }

    /**
     * Sums row heights up to the target's top y, then subtracts half the spare height to centre
     * it. For example, a target at y=300 with listH 200 gives 300-89=211, clamped to maxScroll.
     * The offset is left unchanged when the filter is off or the target is not listed.
     */
    private void scrollToActive(int listH) {
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service == null || !service.isEnabled()) return;
        String target = service.getTargetVersion();
        int y = 0;
        for (ListEntry e : entries) {
            int h = e.isHeader() ? SECTION_H : ENTRY_H;
            if (target.equals(e.version())) {
                int desired = y - (listH - ENTRY_H) / 2;
                scrollOffset = Math.max(0, Math.min(desired, maxScroll));
                return;
            }
            y += h;
        }
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen first so the buttons drawn by super appear on top.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0101010);
        super.method_25394(context, mouseX, mouseY, delta); // draws buttons

        // Title + status
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 7, 0xFFFFFFFF);
        FilterApplicationService service = VersionLockMod.getFilterService();
        if (service != null && service.isEnabled()) {
            context.method_25300(this.field_22793,
                "§7Active: §e" + service.getTargetVersion(), this.field_22789 / 2, 18, 0xFFFFFFFF);
        }

        // Top separator
        context.method_25294(listX(), listTop() - 2, listX() + listW(), listTop() - 1, 0x40FFFFFF);

        // List entries
        int y = listTop() - scrollOffset;
        // Every entry advances y even when off-screen; only rows overlapping the list band are
        // drawn, and partly overlapping rows are drawn whole.
        for (ListEntry e : entries) {
            if (e.isHeader()) {
                if (y + SECTION_H > listTop() && y < listBottom()) {
                    renderSectionHeader(context, e.label(), listX(), y, listW());
                }
                y += SECTION_H;
            } else {
                if (y + ENTRY_H > listTop() && y < listBottom()) {
                    // Active matches the status line above: the filter is on and this row's
                    // version equals the target.
                    boolean active = service != null && service.isEnabled()
                        && e.version().equals(service.getTargetVersion());
                    boolean hovered = mouseX >= listX() && mouseX < listX() + listW()
                        && mouseY >= y && mouseY < y + ENTRY_H;
                    renderVersionEntry(context, e.version(), listX(), y, listW(), active, hovered);
                }
                y += ENTRY_H;
            }
        }

        // Scrollbar
        renderScrollbar(context, scrollbarX(), listTop(), listBottom());
    }

    /**
     * Centres the label and draws a 1px line on each side, reaching to 2px inside the list edges.
     */
    private void renderSectionHeader(class_332 ctx, String label, int x, int y, int w) {
        int midY  = y + SECTION_H / 2;
        int textW = this.field_22793.method_1727(label);
        int textX = x + (w - textW) / 2;

        // Faint lines flanking the label
        // Each line stops 4px short of the label, leaving a gap around the text.
        ctx.method_25294(x + 2, midY, textX - 4, midY + 1, 0x60AAAAAA);
        ctx.method_25294(textX + textW + 4, midY, x + w - 2, midY + 1, 0x60AAAAAA);

        ctx.method_25303(this.field_22793, label, textX, y + 3, 0xFF999999);
    }

    private void renderVersionEntry(class_332 ctx, String version, int x, int y, int w,
                                    boolean active, boolean hovered) {
        // The active highlight takes precedence over hover.
        if (active) {
            ctx.method_25294(x, y, x + w, y + ENTRY_H, 0x4000AA00);
        } else if (hovered) {
            ctx.method_25294(x, y, x + w, y + ENTRY_H, 0x30FFFFFF);
        }

        // The § codes are Minecraft formatting codes; the active row gets a green marker and text.
        String label = active ? "§a▶  " + version : version;
        int color = active ? 0xFF55FF55 : 0xFFFFFFFF;
        ctx.method_25303(this.field_22793, label, x + 6, y + 7, color);
    }

    /**
     * Hidden when the content fits. Thumb height is the track scaled by trackH/(trackH+maxScroll),
     * at least 10px. For example, trackH 200 and maxScroll 100 give 133, and thumbY then moves
     * across the remaining 67px in proportion to scrollOffset/maxScroll.
     */
    private void renderScrollbar(class_332 ctx, int x, int top, int bottom) {
        if (maxScroll == 0) return;
        int trackH = bottom - top;
        // Track
        ctx.method_25294(x, top, x + SCROLLBAR_W, bottom, 0x40FFFFFF);
        // Thumb
        int thumbH = Math.max(10, trackH * trackH / (trackH + maxScroll));
        // The long cast keeps scrollOffset times travel from overflowing int before the division.
        int thumbY = top + (int)((long) scrollOffset * (trackH - thumbH) / maxScroll);
        ctx.method_25294(x, thumbY, x + SCROLLBAR_W, thumbY + thumbH, 0xC0FFFFFF);
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 click, boolean isDouble) {
        // Non-left buttons skip scrollbar and row handling entirely.
        if (click.method_74245() != GLFW.GLFW_MOUSE_BUTTON_LEFT) return super.method_25402(click, isDouble);
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Scrollbar drag
        if (mouseX >= scrollbarX() && mouseX < scrollbarX() + SCROLLBAR_W
                && mouseY >= listTop() && mouseY < listBottom()) {
            // Pressing anywhere in the scrollbar column starts a drag from the current offset; the
            // thumb does not jump to the click.
            draggingScrollbar = true;
            dragStartY = (int) mouseY;
            dragStartScroll = scrollOffset;
            return true;
        }

        // Version entry click
        if (mouseX >= listX() && mouseX < listX() + listW()
                && mouseY >= listTop() && mouseY < listBottom()) {
            // Re-walks the entries with the same heights as render, so the hit row matches the
            // drawn row; headers take space but cannot be clicked.
            int y = listTop() - scrollOffset;
            for (ListEntry e : entries) {
                int h = e.isHeader() ? SECTION_H : ENTRY_H;
                if (!e.isHeader() && mouseY >= y && mouseY < y + h) {
                    FilterApplicationService svc = VersionLockMod.getFilterService();
                    if (svc != null) {
                        // Setting the target and enabling together means a pick always activates
                        // the filter, even if it was off.
                        svc.setTargetVersion(e.version());
                        svc.setEnabled(true);
                    }
                    // Returns to the parent even when the service is missing.
                    field_22787.method_1507(parent);
                    return true;
                }
                y += h;
            }
        }

        return super.method_25402(click, isDouble);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Converts pixels dragged since the press into scroll by maxScroll/(trackH-thumbH). For
        // example, with trackH 200, thumbH 133 and maxScroll 100, dragging 67px scrolls 100.
        // Math.max(1, ...) keeps the divisor positive when the thumb is at least as tall as the
        // track.
        if (draggingScrollbar && click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT && maxScroll > 0) {
            int trackH = listBottom() - listTop();
            int thumbH = Math.max(10, trackH * trackH / (trackH + maxScroll));
            int delta  = (int) click.comp_4799() - dragStartY;
            scrollOffset = Math.max(0, Math.min(
                dragStartScroll + delta * maxScroll / Math.max(1, trackH - thumbH), maxScroll));
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Ends any drag on left release, wherever the pointer is.
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) draggingScrollbar = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each wheel unit moves 10px, and positive amounts reduce the offset. The event is always
        // consumed.
        scrollOffset = Math.max(0, Math.min((int)(scrollOffset - verticalAmount * 10), maxScroll));
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The key that opens the picker also closes it, returning to the parent.
        if (VersionLockKeyBindings.OPEN_PICKER.method_1417(input)) {
            field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(input);
    }

    /**
     * Closing returns to the parent screen.
     */
    @Override
    public void method_25419() { field_22787.method_1507(parent); }
}
