package net.minecraft;

import java.net.URI;
import java.nio.file.Path;

/** Stand-in for Minecraft's ClickEvent. */
public interface class_2558 {
    /** ClickEvent.OpenFile */
    record class_10607(Path path) implements class_2558 {
    }

    /** ClickEvent.OpenUrl */
    record class_10608(URI uri) implements class_2558 {
    }
}
