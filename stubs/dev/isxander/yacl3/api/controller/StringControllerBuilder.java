package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL's StringControllerBuilder. */
public interface StringControllerBuilder extends ControllerBuilder<String> {

    static StringControllerBuilder create(Option<String> option) {
        // The option is ignored, unlike in YACL, and the text is kept unchanged.
        return text -> text;
    }
}
