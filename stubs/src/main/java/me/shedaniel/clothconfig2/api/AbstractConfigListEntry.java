/*
 * Entry and builder are one object here, and build() returns that same object, whereas Cloth
 * Config's builders create a separate entry. Only a minimum is checked, though Cloth Config's
 * number fields also accept a maximum.
 */
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for a Cloth Config entry and its builder: a named value that the user may change, checked and saved. */
public final class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private T value;
    private T min;
    private Consumer<T> saveConsumer = v -> {};
    private Iterable<T> selections;

    AbstractConfigListEntry(class_2561 fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public AbstractConfigListEntry<T> setSelections(Iterable<T> selections) {
        this.selections = selections;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return this;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    /** What the user types into the field, read as the field's type. */
    @SuppressWarnings("unchecked")
    public void setValue(String text) {
        Object typed = value instanceof Boolean ? Boolean.valueOf(text)
                : value instanceof Float ? Float.valueOf(text)
                : value instanceof Integer ? Integer.valueOf(text)
                : text;
        value = (T) typed;
    }

    @SuppressWarnings("unchecked")
    public Optional<class_2561> getError() {
        if (min != null && ((Comparable<T>) min).compareTo(value) > 0) {
            return Optional.of(class_2561.method_43470("Value too small! (min: " + min + ")"));
        }
        return Optional.empty();
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return fieldName.getString() + (value == null ? "" : " = " + value) + (selections == null ? "" : " of " + selections);
    }
}
