/*
 * Draws filled rectangles as immediate-mode GL quads and sets the current GL colour from packed
 * ARGB, for them and for textured glyphs.
 */
package io.github.synerix.lib.client.overlay;

import static org.lwjgl.opengl.GL11.*;

/// Shapes in overlay pixels, drawn in the overlay's GL context.
public final class OverlayGraphics {
    private OverlayGraphics() {
    }

    /// A filled rectangle in the ARGB colour, its alpha blended over what is below.
    public static void fillRect(float x, float y, float width, float height, int argb) {
        color(argb);
        glBegin(GL_QUADS);
        glVertex2f(x, y);
        glVertex2f(x + width, y);
        glVertex2f(x + width, y + height);
        glVertex2f(x, y + height);
        glEnd();
    }

    /// Sets the GL colour from ARGB, for the shapes and glyphs drawn next.
    static void color(int argb) {
        // Each cast keeps the low eight bits, so 0x90000000 gives red, green and blue 0 and alpha
        // 0x90.
        glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
    }
}
