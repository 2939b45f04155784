/*
 * Inbound port that turns the filter and the placement restriction on or off, and reports each
 * flag.
 */
package com.lormevan.versionlock.application.port.in;

public interface ToggleFilterUseCase {

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setPlacementRestricted(boolean restricted);

    boolean isPlacementRestricted();
}
