package io.github.synerix.lib.client.overlay;

import io.github.synerix.lib.client.keybind.KeyBindCreator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.KeyMapping;

public final class OverlayKeybinds {

    public static KeyMapping toggleVisibility;

    private OverlayKeybinds() {
    }

    public static void register() {
        KeyMapping.Category category = KeyBindCreator.createCategory("nobodylib", "client");

        // Default key is F9. Each press flips Overlay's visibility through a listener typed as an
        // end-of-client-tick callback.
        toggleVisibility = KeyBindCreator.create("nobodylib", "toggle_overlay", "f9", category);

        // Toggle overlay visibility when the key is pressed
        KeyBindCreator.registerGlobalEvent(
                toggleVisibility,
                (ClientTickEvents.EndTick) client -> Overlay.toggleVisible());
    }
}
