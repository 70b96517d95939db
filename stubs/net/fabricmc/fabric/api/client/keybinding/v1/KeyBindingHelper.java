// Stand-in for Fabric API's key binding helper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /** Every KeyMapping already takes its key's presses; the stand-in game has no controls screen to add it to. */
    public static KeyMapping registerKeyBinding(KeyMapping mapping) {
        // No duplicate check here; Fabric API throws on a mapping registered twice.
        return mapping;
    }
}
