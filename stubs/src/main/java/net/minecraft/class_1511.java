package net.minecraft;

/** Stand-in for Minecraft's EndCrystalEntity: an id given in spawn order, an age in ticks and a position. */
public class class_1511 {
    private static int nextId = 1;

    private final int id = nextId++;
    public int field_6012;
    private final class_243 pos;

    public class_1511(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public int method_5628() {
        return id;
    }

    public class_243 method_19538() {
        return pos;
    }
}
