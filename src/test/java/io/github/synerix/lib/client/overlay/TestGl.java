/*
 * Opens a hidden 400 by 400 window with a transparent framebuffer and makes its context current,
 * so tests can draw frames and read pixels back as ARGB.
 */
package io.github.synerix.lib.client.overlay;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL;

/// A hidden window whose GL context is current on the test's thread, and reads of its pixels.
final class TestGl {
    static final int SIZE = 400;

    private TestGl() {
    }

    static void open() {
        glfwInit();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwWindowHint(GLFW_TRANSPARENT_FRAMEBUFFER, GLFW_TRUE);
        glfwMakeContextCurrent(glfwCreateWindow(SIZE, SIZE, "test", 0, 0));
        GL.createCapabilities();
    }

    /// The ARGB colour at overlay pixel `(x, y)`, origin top-left, of the frame drawn last.
    static int pixel(int x, int y) {
        ByteBuffer rgba = BufferUtils.createByteBuffer(4);
        // GL rows count from the bottom, so overlay row y is read from row SIZE - 1 - y.
        glReadPixels(x, SIZE - 1 - y, 1, 1, GL_RGBA, GL_UNSIGNED_BYTE, rgba);
        // The RGBA bytes are repacked as ARGB, the order the overlay's colours use.
        return (rgba.get(3) & 0xFF) << 24 | (rgba.get(0) & 0xFF) << 16 | (rgba.get(1) & 0xFF) << 8 | rgba.get(2) & 0xFF;
    }
}
