/*
 * Client startup: runs DefaultFont.init and OverlayKeybinds.register first, then reads the client
 * settings once and, by its two overlay flags, starts the overlay window and registers the display
 * layer.
 */
package io.github.synerix.lib.client;

import io.github.synerix.lib.client.overlay.DefaultFont;
import io.github.synerix.lib.client.overlay.Overlay;
import io.github.synerix.lib.client.overlay.OverlayDisplay;
import io.github.synerix.lib.client.overlay.OverlayKeybinds;
import io.github.synerix.lib.config.NobodyLibConfigs;
import io.github.synerix.lib.config.client.OverlayConfig;

import net.fabricmc.api.ClientModInitializer;

/// The client entrypoint named in fabric.mod.json.
public final class NobodyLibClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        DefaultFont.init();
        OverlayKeybinds.register();
        // load() rereads the file on every call, so each run of this method follows the file as it
        // is on disk now.
        OverlayConfig overlay = NobodyLibConfigs.CLIENT.load().overlay;
        if (overlay.enabled) {
            Overlay.start();
        }
        if (overlay.display_enabled) {
            OverlayDisplay.register();
        }
    }
}
