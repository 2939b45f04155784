package com.lormevan.versionlock.domain.common.model;

import java.util.Objects;

/**
 * Root entity of an aggregate; it is built with its id.
 */
public abstract class AggregateRoot<ID> implements Entity<ID> {

    private final ID id;

    protected AggregateRoot(ID id) {
        this.id = Objects.requireNonNull(id, "id must not be null");
    }

    @Override
    public ID getId() {
        return id;
    }
}
