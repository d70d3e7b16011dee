package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Stand-in for Minecraft's ClientWorld: a time in ticks and the end crystals in it. */
public class class_638 {
    private final List<class_1511> crystals = new ArrayList<>();
    private long time;

    public long method_8510() {
        return time;
    }

    public <T> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1511 e : crystals) {
            if (type.isInstance(e) && box.method_1006(e.method_19538()) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Stand-in only: spawns an end crystal. */
    public void addEntity(class_1511 crystal) {
        crystals.add(crystal);
    }

    /** Stand-in only: the crystals in spawn order. */
    public List<class_1511> getCrystals() {
        return crystals;
    }

    /** Stand-in only: one game tick, the world's time and each crystal's age. */
    public void tick() {
        time++;
        crystals.forEach(e -> e.field_6012++);
    }
}
