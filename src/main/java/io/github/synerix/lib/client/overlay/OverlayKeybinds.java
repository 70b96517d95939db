package io.github.synerix.lib.client.overlay;

import io.github.synerix.lib.client.keybind.KeyBindCreator;

import net.minecraft.client.KeyMapping;

public final class OverlayKeybinds {

    public static KeyMapping toggleVisibility;

    private OverlayKeybinds() {
    }

    public static void register() {
        KeyMapping.Category category = KeyBindCreator.createCategory("nobodylib", "client");

        // Default key is F9. Each press flips Overlay's visibility at the end of a client tick.
        toggleVisibility = KeyBindCreator.create("nobodylib", "toggle_overlay", "f9", category);

        // Toggle overlay visibility when the key is pressed
        KeyBindCreator.registerGlobalEvent(
                toggleVisibility,
                client -> Overlay.toggleVisible());
    }
}
