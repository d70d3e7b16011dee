package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** Stand-in for Minecraft's NativeImage, read with ImageIO. */
public class class_1011 {
    /**
     * Nothing to close, unlike Minecraft's NativeImage, which is AutoCloseable.
     */
    private final BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    /** read */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not an image");
        return new class_1011(image);
    }
}
