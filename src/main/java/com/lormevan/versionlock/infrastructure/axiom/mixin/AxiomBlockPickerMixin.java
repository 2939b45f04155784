/*
 * Declares an empty final class with no fields or methods.
 */
package com.lormevan.versionlock.infrastructure.axiom.mixin;

public final class AxiomBlockPickerMixin {
}
