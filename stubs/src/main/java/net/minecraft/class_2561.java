package net.minecraft;

import java.util.function.UnaryOperator;

/** Stand-in for Minecraft's Text (and MutableText): a literal string and its style (getStyle). */
public record class_2561(String getString, class_2583 method_10866) {
    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string, class_2583.field_24360);
    }

    /** styled */
    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return new class_2561(getString, styleUpdater.apply(method_10866));
    }
}
