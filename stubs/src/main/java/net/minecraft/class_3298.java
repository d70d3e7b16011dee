package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Stand-in for Minecraft's Resource: a file found on the class path. */
public record class_3298(URL url) {
    /** getInputStream */
    public InputStream method_14482() throws IOException {
        return url.openStream();
    }
}
