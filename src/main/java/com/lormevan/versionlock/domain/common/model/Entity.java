/*
 * Generic contract for domain objects identified by a value of type ID.
 */
package com.lormevan.versionlock.domain.common.model;

public interface Entity<ID> {

    ID getId();
}
