// Stand-in for the game's key names.
package com.mojang.blaze3d.platform;

import java.util.Locale;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    private static final String KEYBOARD = "key.keyboard.";

    private InputConstants() {
    }

    /** The GLFW key code of a name such as "key.keyboard.f9" or "key.keyboard.left.shift"; GLFW_KEY_UNKNOWN for none. */
    public static int getKey(String name) {
        if (!name.startsWith(KEYBOARD)) return GLFW.GLFW_KEY_UNKNOWN;
        String key = name.substring(KEYBOARD.length()).replace('.', '_').toUpperCase(Locale.ROOT);
        try {
            return GLFW.class.getField("GLFW_KEY_" + key).getInt(null);
        } catch (ReflectiveOperationException e) {
            // Here an unknown name gives GLFW_KEY_UNKNOWN; the game's getKey throws instead.
            return GLFW.GLFW_KEY_UNKNOWN;
        }
    }
}
