package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigCategory: a titled list of entries. */
public final class ConfigCategory {
    private final class_2561 key;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 key) {
        this.key = key;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 getCategoryKey() {
        return key;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }
}
