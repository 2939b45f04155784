/*
 * Domain exception for an unparsable version string; the one-argument form adds the expected
 * formats to its message, while the form with a cause carries only the rejected string.
 */
package com.lormevan.versionlock.domain.common.exception;

public class InvalidVersionException extends DomainException {

    public InvalidVersionException(String versionString) {
        super("Cannot parse Minecraft version: '" + versionString + "'. Expected format: '1.17' or '1.21.10'");
    }

    public InvalidVersionException(String versionString, Throwable cause) {
        super("Cannot parse Minecraft version: '" + versionString + "'", cause);
    }
}
