package io.github.synerix.lib.client.overlay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.synerix.lib.NobodyLib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/// Loads a font from a minimal JSON descriptor listing one or more ordered "stacked"
/// providers, and returns a ready-to-draw [LayeredFont].
///
/// ```json
/// {
///   "providers": [
///     { "type": "ttf", "file": "Normal.ttf", "size": 16, "first_codepoint": 32, "num_codepoints": 95 },
///     { "type": "ttf", "file": "Bold.ttf", "size": 18, "first_codepoint": 200, "num_codepoints": 40 }
///   ]
/// }
/// ```
/// ### Provider types:
///
///   `"ttf"` — a TrueType file (see [OverlayTrueTypeFont] for `size`, `first_codepoint`,
///       `num_codepoints`, `atlas_size`).
///   `"builtin"` — the bare-minimum bitmap [OverlayFont] as a provider entry, optional
///       `size` (default 2, GUI pixels per bitmap "pixel").
public final class OverlayFontLoader {

    private OverlayFontLoader() {
    }

    /// Loads the font descriptor at `jsonResourcePath` (e.g.
    /// `"/assets/mymod/fonts/game.json"`), resolving each provider's `file` relative to the
    /// same directory as the descriptor itself.
    ///
    /// A provider that fails to load, or has an unknown type, is skipped and logged as a
    /// warning rather than failing the whole stack.
    ///
    /// @throws IOException if the descriptor itself is absent or unreadable
    public static LayeredFont loadResource(String jsonResourcePath) throws IOException {
        // Keeps the trailing '/', so basePath + file names a sibling, e.g.
        // "/assets/mymod/fonts/game.json" gives "/assets/mymod/fonts/". A path with no '/' gives
        // an empty base.
        String basePath = jsonResourcePath.substring(0, jsonResourcePath.lastIndexOf('/') + 1);

        JsonObject root;
        // A leading '/' resolves from the classpath root; without one, the path is relative to
        // this class's package.
        try (InputStream in = OverlayFontLoader.class.getResourceAsStream(jsonResourcePath)) {
            if (in == null) {
                throw new IOException("Font descriptor not found: " + jsonResourcePath);
            }
            // Malformed JSON or a root that is not an object surfaces as a Gson runtime exception,
            // not IOException.
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        List<OverlayFontProvider> providers = new ArrayList<>();
        // The descriptor must have a "providers" array; only individual provider failures are
        // skipped.
        JsonArray providerArray = root.getAsJsonArray("providers");
        for (JsonElement element : providerArray) {
            JsonObject entry = element.getAsJsonObject();
            String type = entry.get("type").getAsString();

            switch (type) {
                case "builtin" -> {
                    float size = entry.has("size") ? entry.get("size").getAsFloat() : 2f;
                    providers.add(new BitmapFontProvider(size));
                }
                case "ttf" -> {
                    String file = entry.get("file").getAsString();
                    float size = entry.has("size") ? entry.get("size").getAsFloat() : 16f;
                    // The defaults cover 0x20 through 0x7E, the 95 printable ASCII chars.
                    int firstCodepoint = entry.has("first_codepoint") ? entry.get("first_codepoint").getAsInt() : 0x20;
                    int numCodepoints = entry.has("num_codepoints") ? entry.get("num_codepoints").getAsInt() : 95;
                    int atlasSize = entry.has("atlas_size") ? entry.get("atlas_size").getAsInt() : 512;

                    try {
                        providers.add(OverlayTrueTypeFont.loadResource(basePath + file, size, firstCodepoint, numCodepoints, atlasSize));
                    } catch (IOException | IllegalStateException e) {
                        NobodyLib.LOGGER.warn("Font provider '" + file + "' in " + jsonResourcePath + " failed to load, skipping it: " + e.getMessage());
                    }
                }
                default -> NobodyLib.LOGGER.warn("Unknown font provider type '" + type + "' in " + jsonResourcePath + ", skipping it");
            }
        }

        // Array order becomes the stack's priority. If every provider was skipped the list is
        // empty, and the font draws nothing.
        return new LayeredFont(providers);
    }
}
