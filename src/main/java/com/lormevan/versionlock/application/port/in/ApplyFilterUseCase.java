/*
 * Inbound port that answers whether a block or item, given by its string ID, should be shown.
 */
package com.lormevan.versionlock.application.port.in;

public interface ApplyFilterUseCase {

    boolean shouldShowBlock(String blockId);

    boolean shouldShowItem(String itemId);
}
