/*
 * Builds key mappings and categories under a mod's namespace, registers them through Fabric's key
 * binding helper, and turns their queued presses into callbacks run at the end of each client
 * tick.
 */
package io.github.synerix.lib.client.keybind;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/// Makes key mappings named after the mod, so their names translate as
/// `key.MODID.NAME` and `key.category.MODID.NAME`.
public final class KeyBindCreator {
    private KeyBindCreator() {
    }

    public static KeyMapping.Category createCategory(String modId, String name) {
        return new KeyMapping.Category(Identifier.fromNamespaceAndPath(modId, name));
    }

    /// @param key a keyboard key's name, for example `"f9"`
    public static KeyMapping create(String modId, String name, String key, KeyMapping.Category category) {
        // The key is looked up as key.keyboard. plus its name, so "f9" becomes "key.keyboard.f9".
        return KeyBindingHelper.registerKeyBinding(
                new KeyMapping("key." + modId + "." + name, InputConstants.getKey("key.keyboard." + key), category));
    }

    /// Runs `callback` once for each press of `mapping`, at the end of the client tick.
    public static void registerGlobalEvent(KeyMapping mapping, ClientTickEvents.EndTick callback) {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining the queue, rather than checking it once, runs the callback twice for two
            // presses within one tick.
            while (mapping.consumeClick()) {
                callback.onEndTick(client);
            }
        });
    }
}
