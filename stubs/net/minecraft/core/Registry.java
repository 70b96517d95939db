// Stand-in for the game's registries: each value is stored under its id and found again by it.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> entries = new ConcurrentHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // Overwrites a repeated id; the game's registry rejects duplicates and writes once frozen.
        registry.entries.put(id, value);
        return value;
    }

    public T get(Identifier id) {
        return entries.get(id);
    }
}
