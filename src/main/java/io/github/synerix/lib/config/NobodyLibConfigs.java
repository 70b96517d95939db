/*
 * Maps each settings file in the loader's config folder to a cached settings object: get returns
 * the last loaded value, loading on first use, while load rereads the file and replaces the cache.
 */
package io.github.synerix.lib.config;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;

/// The settings files in the loader's config folder, read with Gson: the keys are the field names
/// of the settings classes.
public final class NobodyLibConfigs {
    public static final ConfigFile<ClientConfig> CLIENT =
            new ConfigFile<>("nobodylib-client.json", ClientConfig.class, ClientConfig::new);

    private NobodyLibConfigs() {
    }

    public static final class ConfigFile<T> {
        private static final Gson GSON = new Gson();

        private final String fileName;
        private final Class<T> type;
        private final Supplier<T> defaults;
        /**
         * Volatile so a value loaded on one thread is seen by get on another.
         */
        private volatile T value;

        ConfigFile(String fileName, Class<T> type, Supplier<T> defaults) {
            this.fileName = fileName;
            this.type = type;
            this.defaults = defaults;
        }

        /** The settings last loaded, loading them on first use. */
        public T get() {
            // Read once into a local so the null check and the return see the same value.
            T loaded = value;
            return loaded != null ? loaded : load();
        }

        /** Reads the file again; the class's own defaults when it is absent or empty, and for each key it leaves out. */
        public T load() {
            Path file = FabricLoader.getInstance().getConfigDir().resolve(fileName);
            T loaded = null;
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    // Gson gives null for an empty file, which falls back to the defaults below;
                    // malformed JSON throws Gson's own exception, which is not caught here.
                    loaded = GSON.fromJson(reader, type);
                } catch (IOException e) {
                    // Read failures are rethrown unchecked, so load declares no checked exception.
                    throw new UncheckedIOException(e);
                }
            }
            value = loaded != null ? loaded : defaults.get();
            return value;
        }
    }
}
