package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL's BooleanControllerBuilder. */
public interface BooleanControllerBuilder extends ControllerBuilder<Boolean> {

    /**
     * The option is ignored, unlike in YACL; any text but "true" (in any case) reads as false.
     */
    static BooleanControllerBuilder create(Option<Boolean> option) {
        return Boolean::valueOf;
    }
}
