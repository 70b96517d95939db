/*
 * Builds the identifier mod_id:name, creates a variable-range sound event for it, registers that
 * event in the built-in sound event registry and returns the registered event.
 */
package io.github.synerix.lib.core.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class Sound {
    public static SoundEvent create(String mod_id, String name) {
        Identifier id = Identifier.fromNamespaceAndPath(mod_id, name);
        return Registry.register(
                BuiltInRegistries.SOUND_EVENT,
                id,
                SoundEvent.createVariableRangeEvent(id)
        );
    }
}
