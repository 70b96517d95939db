package io.github.synerix.lib.client.overlay;

import java.util.List;

/// An ordered stack of [OverlayFontProvider]s sharing one unified font. Each character is
/// drawn by the first provider that contains it, so a handwritten dialogue face can stack over
/// a typeable monospace face which itself stacks over a small built-in bitmap font as a
/// last-resort fallback.
public final class LayeredFont {

    /**
     * Order is priority. Index 0 is asked first, and the last entry doubles as the catch-all for
     * unclaimed code points.
     */
    private final List<OverlayFontProvider> providers;

    public LayeredFont(List<OverlayFontProvider> providers) {
        this.providers = providers;
    }

    /// The first provider that has a glyph for `codePoint`. If none do, the *last* provider
    /// is used anyway so the cursor keeps advancing instead of silently skipping characters.
    /// `null` only for an empty stack.
    private OverlayFontProvider providerFor(int codePoint) {
        for (OverlayFontProvider p : providers) {
            if (p.hasGlyph(codePoint)) {
                return p;
            }
        }
        return providers.isEmpty() ? null : providers.get(providers.size() - 1);
    }

    /// Draws `text` with its top-left at `(x, y)` in GUI pixels, resolving the provider
    /// per-character and stepping line-by-line on `'\n'`.
    public void drawText(String text, float x, float y, int argb) {
        float cursorX = x;
        float cursorY = y;
        int i = 0;
        while (i < text.length()) {
            // Walks by code point so a surrogate pair reaches the providers as one character; i
            // advances by 1 or 2 chars.
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);

            // Newlines never reach a provider. They return the cursor to the starting x, not to 0.
            if (codePoint == '\n') {
                cursorX = x;
                // Uses the stack-wide maximum height, so lines keep even spacing even when the
                // providers differ in size.
                cursorY += lineHeight();
                continue;
            }

            OverlayFontProvider provider = providerFor(codePoint);
            // Only an empty stack gives null; such a font draws nothing and measures 0 wide.
            if (provider == null) continue;
            provider.drawChar(codePoint, cursorX, cursorY, argb);
            // Each character advances by the width of the provider that drew it, so mixed
            // providers line up.
            cursorX += provider.charWidth(codePoint);
        }
    }

    /// The advance width of the widest `'\n'`-separated line of `text` (no wrapping).
    public float width(String text) {
        float max = 0f;
        float current = 0f;
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);

            if (codePoint == '\n') {
                max = Math.max(max, current);
                current = 0f;
                continue;
            }

            OverlayFontProvider provider = providerFor(codePoint);
            if (provider == null) continue;
            current += provider.charWidth(codePoint);
        }
        // The last line has no trailing '\n' and is compared here; empty text gives 0.
        return Math.max(max, current);
    }

    /// Total height of `text`, counting each `'\n'`-separated line.
    public float height(String text) {
        // Starts at 1: empty text still occupies one line, and a trailing '\n' adds a blank line.
        // Surrogate halves never equal '\n', so counting chars is enough.
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') lines++;
        }
        return lines * lineHeight();
    }

    /// The tallest line-height across all providers — the stack's own line height for
    /// vertical layout of multi-line text.
    public float lineHeight() {
        // An empty stack yields 0, so newlines then do not move the cursor down.
        float max = 0f;
        for (OverlayFontProvider p : providers) {
            max = Math.max(max, p.lineHeight());
        }
        return max;
    }
}
