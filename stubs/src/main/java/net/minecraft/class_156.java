package net.minecraft;

import java.io.File;

/** Stand-in for Minecraft's Util. */
public class class_156 {
    private static final class_158 OPERATING_SYSTEM = new class_158();

    /** getOperatingSystem */
    public static class_158 method_668() {
        return OPERATING_SYSTEM;
    }

    /** Stand-in for Util.OperatingSystem: opening prints what it would open. */
    public static class class_158 {
        /** open */
        public void method_672(File file) {
            // Prints only, while Minecraft's opens the file with the system's program.
            System.out.println("open " + file);
        }
    }
}
