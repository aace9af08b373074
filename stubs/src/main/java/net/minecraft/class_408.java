package net.minecraft;

/** Stand-in for Minecraft's ChatScreen: the chat box with its prefilled text. */
public class class_408 extends class_437 {
    private final String text;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.text = text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        context.method_25303(field_22793, text, 4, field_22790 - 12, 0xE0E0E0);
    }
}
