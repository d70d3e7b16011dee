package me.shedaniel.clothconfig2.api;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder; every field kind is one entry type, which builds itself. */
public final class ConfigEntryBuilder {
    public AbstractConfigListEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new AbstractConfigListEntry<>(name, value);
    }

    public AbstractConfigListEntry<Float> startFloatField(class_2561 name, float value) {
        return new AbstractConfigListEntry<>(name, value);
    }

    public AbstractConfigListEntry<Integer> startIntField(class_2561 name, int value) {
        return new AbstractConfigListEntry<>(name, value);
    }

    public AbstractConfigListEntry<String> startStringDropdownMenu(class_2561 name, String value, Function<String, class_2561> toText) {
        return new AbstractConfigListEntry<>(name, value);
    }

    /** A text line; its value is the click event that its style carries. */
    public AbstractConfigListEntry<Object> startTextDescription(class_2561 text) {
        return new AbstractConfigListEntry<>(text, text.method_10866().method_10970());
    }
}
