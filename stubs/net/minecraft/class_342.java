package net.minecraft;

/** Stand-in for the game's TextFieldWidget: only its text. */
public class class_342 {

    private String text = "";

    public String method_1882() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
