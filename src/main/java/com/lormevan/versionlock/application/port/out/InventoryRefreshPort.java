/*
 * Outbound port through which the application requests an inventory refresh.
 */
package com.lormevan.versionlock.application.port.out;

public interface InventoryRefreshPort {

    void requestInventoryRefresh();
}
