// Stand-in for the game's window: a plain GLFW window whose GL context is current on the thread
// that made it.
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public final class Window {
    private final long handle;
    /** The framebuffer size, kept by GLFW's callback on the main thread and read from any. */
    private volatile int width;
    private volatile int height;

    public Window(int width, int height, String title) {
        if (!glfwInit()) throw new IllegalStateException("GLFW could not start");
        glfwDefaultWindowHints();
        handle = glfwCreateWindow(width, height, title, 0, 0);
        if (handle == 0) throw new IllegalStateException("The game window could not be made");
        glfwMakeContextCurrent(handle);
        int[] w = new int[1];
        int[] h = new int[1];
        glfwGetFramebufferSize(handle, w, h);
        this.width = w[0];
        this.height = h[0];
        glfwSetFramebufferSizeCallback(handle, (window, newWidth, newHeight) -> {
            this.width = newWidth;
            this.height = newHeight;
        });
    }

    /** The GLFW handle. */
    public long handle() {
        return handle;
    }

    /** The automatic GUI scale: the largest whole scale that leaves at least 320x240 GUI pixels. */
    public double getGuiScale() {
        // Recomputed from the framebuffer on every call here; the game's getGuiScale returns the
        // scale it last set from the GUI Scale option.
        int scale = 1;
        while ((scale + 1) * 320 <= width && (scale + 1) * 240 <= height) scale++;
        return scale;
    }
}
