/*
 * Inbound port that returns the available versions as plain strings.
 */
package com.lormevan.versionlock.application.port.in;

import java.util.List;

public interface GetAvailableVersionsUseCase {
    List<String> getAvailableVersions();
}
