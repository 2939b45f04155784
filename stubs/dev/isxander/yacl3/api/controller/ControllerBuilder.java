package dev.isxander.yacl3.api.controller;

/** Stand-in for YACL's ControllerBuilder: turns what the user enters into the option's value. */
public interface ControllerBuilder<T> {

    T fromText(String text);
}
