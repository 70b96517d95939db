/*
 * Checks that the client entrypoint opens the overlay only when the settings file enables it: with
 * no file a tick makes no window, while with overlay and display enabled a tick opens a visible
 * window of the game window's size whose layers draw the display's box.
 */
package io.github.synerix.lib.client.overlay;

import static io.github.synerix.lib.client.overlay.TestGl.pixel;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.mojang.blaze3d.platform.Window;
import io.github.synerix.lib.client.NobodyLibClient;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL;

class OverlayStartTest {
    @Test
    void startFollowsTheSettingsFile() throws Exception {
        Path settings = FabricLoader.getInstance().getConfigDir().resolve("nobodylib-client.json");
        // With no file, load falls back to the settings class's defaults.
        Files.deleteIfExists(settings);
        Minecraft minecraft = new Minecraft(new Window(TestGl.SIZE, TestGl.SIZE, "game"));
        // Loads GL functions for the context current on this thread, which drawFrame below uses.
        GL.createCapabilities();

        new NobodyLibClient().onInitializeClient();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        assertEquals(0, Overlay.window);
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        // No layer is registered yet, so the cleared frame stays fully transparent.
        assertEquals(0, pixel(2, 2));

        Files.createDirectories(settings.getParent());
        Files.writeString(settings, "{\"overlay\": {\"enabled\": true, \"display_enabled\": true}}");
        // Running the entrypoint again rereads the file and registers another tick hook.
        new NobodyLibClient().onInitializeClient();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        assertNotEquals(0, Overlay.window);
        assertEquals(GLFW_TRUE, glfwGetWindowAttrib(Overlay.window, GLFW_VISIBLE));
        int[] width = new int[1];
        int[] height = new int[1];
        glfwGetWindowSize(Overlay.window, width, height);
        assertArrayEquals(new int[]{TestGl.SIZE, TestGl.SIZE}, new int[]{width[0], height[0]});
        // The FPS display's see-through box, drawn by the same layers in the test's context.
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        assertEquals(0x90000000, pixel(2, 2));
    }
}
