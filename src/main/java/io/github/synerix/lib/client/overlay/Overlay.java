/*
 * Keeps a borderless, always-on-top, click-through window over the game window and draws the
 * registered layers into it. start() hooks tick into every client tick. The first tick opens the
 * window and a daemon drawing thread, and each tick copies the game window's position and size
 * onto the overlay and shows or hides it. Only the drawing thread uses the overlay's GL context.
 */
package io.github.synerix.lib.client.overlay;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL14.glBlendFuncSeparate;

import io.github.synerix.lib.client.overlay.platform.Win32WindowOcclusion;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.Platform;

/// A transparent window over the game window that draws the registered layers. It has its own
/// GL context and thread, so the game's context is never touched; the window itself is made and
/// moved on the game's main thread, at the end of each client tick.
public final class Overlay {
    /**
     * 16,666,666 ns, the integer part of a sixtieth of a second.
     */
    private static final long FRAME_NANOS = 1_000_000_000L / 60;

    /** Drawn in the order registered; guarded by itself. */
    private static final Map<String, Layer> LAYERS = new LinkedHashMap<>();
    /**
     * Flipped by toggleVisible and read by tick, so the window follows a flip at the next tick.
     */
    private static volatile boolean visible = true;

    /** The overlay's GLFW window, 0 until the first tick after start(). Main thread only, as are the fields below. */
    static long window;
    /**
     * Starts false, matching the window's hidden creation, so the first tick that wants it shown
     * calls glfwShowWindow.
     */
    private static boolean shown;
    /** Where the overlay was last moved; none yet, so the first tick always places it. */
    private static int windowX = Integer.MIN_VALUE;
    private static int windowY;
    /** The overlay's size in pixels, read by its drawing thread. */
    private static volatile int width;
    private static volatile int height;

    private Overlay() {
    }

    /// One overlay layer, drawn each frame in pixels of an overlay `width` x `height` in size.
    @FunctionalInterface
    public interface Layer {
        void render(int width, int height);
    }

    /**
     * Putting an id already present replaces its layer but keeps its place in the drawing order,
     * since LinkedHashMap keeps first insertion order.
     */
    public static void register(String id, Layer layer) {
        synchronized (LAYERS) {
            LAYERS.put(id, layer);
        }
    }

    public static void unregister(String id) {
        synchronized (LAYERS) {
            LAYERS.remove(id);
        }
    }

    public static void toggleVisible() {
        visible = !visible;
    }

    /// Opens the overlay once the game window exists, and keeps it over that window.
    public static void start() {
        ClientTickEvents.END_CLIENT_TICK.register(Overlay::tick);
    }

    private static void tick(Minecraft client) {
        long game = client.getWindow().handle();
        int[] x = new int[1];
        int[] y = new int[1];
        int[] w = new int[1];
        int[] h = new int[1];
        glfwGetWindowPos(game, x, y);
        glfwGetWindowSize(game, w, h);
        // The window is made on the first tick, at the game window's current size.
        if (window == 0) {
            open(w[0], h[0]);
        }
        if (x[0] != windowX || y[0] != windowY) {
            glfwSetWindowPos(window, x[0], y[0]);
            windowX = x[0];
            windowY = y[0];
        }
        // width starts at 0, so the first tick also sets the size, which publishes it to the
        // drawing thread.
        if (w[0] != width || h[0] != height) {
            glfwSetWindowSize(window, w[0], h[0]);
            width = w[0];
            height = h[0];
        }

        // Only on Windows can the game window's being minimized or covered hide the overlay;
        // elsewhere only visible counts.
        boolean show = visible
                && !(Platform.get() == Platform.WINDOWS && Win32WindowOcclusion.isMinimizedOrFullyCovered(game));
        if (show != shown) {
            if (show) {
                glfwShowWindow(window);
            } else {
                glfwHideWindow(window);
            }
            shown = show;
        }
    }

    private static void open(int initialWidth, int initialHeight) {
        glfwDefaultWindowHints();
        // Made hidden so that tick alone decides when it shows.
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwWindowHint(GLFW_TRANSPARENT_FRAMEBUFFER, GLFW_TRUE);
        glfwWindowHint(GLFW_DECORATED, GLFW_FALSE);
        glfwWindowHint(GLFW_FLOATING, GLFW_TRUE);
        // Clicks pass through to the game window below.
        glfwWindowHint(GLFW_MOUSE_PASSTHROUGH, GLFW_TRUE);
        // Showing the overlay leaves keyboard focus with the game.
        glfwWindowHint(GLFW_FOCUS_ON_SHOW, GLFW_FALSE);
        window = glfwCreateWindow(initialWidth, initialHeight, "nobodylib overlay", 0, 0);
        // Hints are reset at once so no later glfwCreateWindow inherits these.
        glfwDefaultWindowHints();
        // On failure window is left 0 and no drawing thread starts.
        if (window == 0) throw new IllegalStateException("The overlay window could not be made");
        long handle = window;
        Thread thread = new Thread(() -> drawLoop(handle), "nobodylib overlay");
        // A daemon thread does not keep the JVM running when the game exits.
        thread.setDaemon(true);
        thread.start();
    }

    /// Draws a frame every sixtieth of a second, on its own thread, until the process ends.
    private static void drawLoop(long handle) {
        // The context is made current only here, on the drawing thread, which never releases it.
        glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        long next = System.nanoTime();
        while (true) {
            drawFrame(width, height);
            glfwSwapBuffers(handle);
            // A late frame moves the pace on rather than drawing the missed frames back to back.
            next = Math.max(next + FRAME_NANOS, System.nanoTime());
            // For example, from next = t, a frame ending at t + 5 ms parks about 11.7 ms; one
            // ending at t + 40 ms sets next to that moment and parks about zero.
            LockSupport.parkNanos(next - System.nanoTime());
        }
    }

    /// Clears to transparent and draws every layer with a pixel projection, origin top-left.
    static void drawFrame(int frameWidth, int frameHeight) {
        glViewport(0, 0, frameWidth, frameHeight);
        glClearColor(0f, 0f, 0f, 0f);
        glClear(GL_COLOR_BUFFER_BIT);
        glMatrixMode(GL_PROJECTION);
        glLoadIdentity();
        // Bottom and top are swapped so y grows downward: (0, 0) is the top-left pixel and
        // (frameWidth, frameHeight) the bottom-right.
        glOrtho(0, frameWidth, frameHeight, 0, -1, 1);
        glMatrixMode(GL_MODELVIEW);
        glLoadIdentity();
        glEnable(GL_BLEND);
        // The colour is blended by its alpha, while the alpha adds up, so the window's pixels are
        // premultiplied as a compositor expects.
        glBlendFuncSeparate(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA, GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        List<Layer> layers;
        synchronized (LAYERS) {
            // Layers render from a copy, outside the lock, so register and unregister never wait a
            // whole frame and the loop never sees the map change under it.
            layers = List.copyOf(LAYERS.values());
        }
        for (Layer layer : layers) {
            layer.render(frameWidth, frameHeight);
        }
    }
}
