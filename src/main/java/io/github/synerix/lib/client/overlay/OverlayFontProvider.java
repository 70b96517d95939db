package io.github.synerix.lib.client.overlay;

/// One entry in a [LayeredFont]'s ordered provider stack. Each provider judges which
/// codepoints it can draw via [#hasGlyph(int)] and reports its metrics through
/// [#charWidth(int)] / [#lineHeight()].
public interface OverlayFontProvider {

    /// Whether this provider can draw `codePoint`. The [LayeredFont] stack uses the first
    /// provider that returns `true`, falling through to the last provider if none do.
    boolean hasGlyph(int codePoint);

    /// The advance width of `codePoint`, in GUI pixels.
    float charWidth(int codePoint);

    /// The line height for this provider, in GUI pixels. [LayeredFont] takes the
    /// maximum across the whole stack.
    float lineHeight();

    /// Draws `codePoint` with its top-left corner at `(x, y)` in GUI pixels.
    void drawChar(int codePoint, float x, float y, int argb);
}
