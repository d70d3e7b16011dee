package me.elroto.crystal_anchor_models.model;

import java.util.List;

/**
 * A model as the renderer draws it: quads of four corners, each corner
 * {x, y, z, u, v, nx, ny, nz} as the OBJ file gives them.
 */
public final class ObjMesh {
    public final List<float[][]> quads;

    public ObjMesh(List<float[][]> quads) {
        this.quads = quads;
    }
}
