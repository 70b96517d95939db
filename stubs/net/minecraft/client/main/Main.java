// Stand-in launcher for the game and its mod loader, which no registry serves. It does the host's
// part and no more: the loader calls each mod's client entrypoint, then the game opens a plain
// window, clears it each frame and ticks 20 times a second.
package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.Window;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.locks.LockSupport;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.lwjgl.opengl.GL;

public final class Main {
    private static final long TICK_NANOS = 50_000_000L;
    private static final long SECOND_NANOS = 1_000_000_000L;

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // The loader's part: every mod's "client" entrypoints, before the game window exists.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                // Each entry is read as a class-name string; the real loader also accepts objects
                // with an adapter and value, and runs "main" entrypoints first.
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance())
                            .onInitializeClient();
                }
            }
        }

        // The game's part, all on this thread.
        Minecraft minecraft = new Minecraft(new Window(854, 480, "Minecraft"));
        long handle = minecraft.getWindow().handle();
        GL.createCapabilities();
        glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> {
            if (action == GLFW_PRESS) KeyMapping.click(key);
        });
        long nextTick = System.nanoTime();
        long nextSecond = nextTick + SECOND_NANOS;
        int frames = 0;
        while (!glfwWindowShouldClose(handle)) {
            long frameStart = System.nanoTime();
            glfwPollEvents();
            // Runs every overdue tick in one frame, so a one-second stall gives 20 at once; the
            // game runs at most 10 a frame.
            while (frameStart - nextTick >= 0) {
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
                nextTick += TICK_NANOS;
            }
            glfwSwapInterval(minecraft.options.enableVsync().get() ? 1 : 0);
            glClearColor(0.47f, 0.65f, 1f, 1f);
            glClear(GL_COLOR_BUFFER_BIT);
            glfwSwapBuffers(handle);
            frames++;
            if (frameStart - nextSecond >= 0) {
                minecraft.fps = frames;
                frames = 0;
                nextSecond += SECOND_NANOS;
            }
            int limit = minecraft.options.framerateLimit().get();
            if (limit < 260) LockSupport.parkNanos(frameStart + SECOND_NANOS / limit - System.nanoTime());
        }
    }
}
