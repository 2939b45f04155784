package com.lormevan.versionlock.domain.common.exception;

/**
 * Unchecked base for rule violations raised by the domain.
 */
public class DomainException extends RuntimeException {

    public DomainException(String message) {
        super(message);
    }

    public DomainException(String message, Throwable cause) {
        super(message, cause);
    }
}
