/*
 * Drives the overlay's visibility key end to end: writes a settings file enabling the overlay,
 * runs the client entrypoint, then queues key clicks and fires one end-of-tick event at a time,
 * reading the overlay window's visible attribute after each.
 */
package io.github.synerix.lib.client.overlay;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.mojang.blaze3d.platform.Window;
import io.github.synerix.lib.client.NobodyLibClient;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class OverlayKeybindsTest {
    /**
     * Clicks are queued first and one tick then drains them all, so several keys count as pressed
     * within the same tick.
     */
    private static boolean pressThenTick(Minecraft minecraft, int... keys) {
        for (int key : keys) {
            KeyMapping.click(key);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
        return glfwGetWindowAttrib(Overlay.window, GLFW_VISIBLE) == GLFW_TRUE;
    }

    @Test
    void f9FlipsTheOverlayOncePerPress() throws Exception {
        Path settings = FabricLoader.getInstance().getConfigDir().resolve("nobodylib-client.json");
        Files.createDirectories(settings.getParent());
        Files.writeString(settings, "{\"overlay\": {\"enabled\": true}}");
        Minecraft minecraft = new Minecraft(new Window(TestGl.SIZE, TestGl.SIZE, "game"));
        new NobodyLibClient().onInitializeClient();

        // The first tick opens the overlay, shown.
        assertTrue(pressThenTick(minecraft));
        assertFalse(pressThenTick(minecraft, GLFW_KEY_F9));
        // F8 is not the overlay key, so the overlay stays hidden.
        assertFalse(pressThenTick(minecraft, GLFW_KEY_F8));
        assertTrue(pressThenTick(minecraft, GLFW_KEY_F9));
        // Two F9 presses in one tick flip visibility twice, leaving the overlay shown.
        assertTrue(pressThenTick(minecraft, GLFW_KEY_F9, GLFW_KEY_F9));
    }
}
