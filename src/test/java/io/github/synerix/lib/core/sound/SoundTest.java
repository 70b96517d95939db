/*
 * Checks that Sound.create names its event by mod id and name, and that the built-in sound
 * registry returns that same instance for the id.
 */
package io.github.synerix.lib.core.sound;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import org.junit.jupiter.api.Test;

class SoundTest {
    @Test
    void createRegistersTheEventUnderModIdAndName() {
        SoundEvent event = Sound.create("nobodylib", "ping");
        assertEquals("nobodylib:ping", event.location().toString());
        assertSame(event, BuiltInRegistries.SOUND_EVENT.get(Identifier.fromNamespaceAndPath("nobodylib", "ping")));
    }
}
