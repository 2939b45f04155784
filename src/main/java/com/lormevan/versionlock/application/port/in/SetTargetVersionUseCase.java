/*
 * Inbound port for reading and changing the target version, passed in and returned as a version
 * string.
 */
package com.lormevan.versionlock.application.port.in;

public interface SetTargetVersionUseCase {

    void setTargetVersion(String versionString);

    String getTargetVersion();
}
