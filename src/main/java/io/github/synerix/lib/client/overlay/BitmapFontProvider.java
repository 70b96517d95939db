package io.github.synerix.lib.client.overlay;

/// Makes the built-in bare-minimum [OverlayFont] available as an [OverlayFontProvider]
/// inside a font stack, so it can anchor the bottom of a stack or join one as a middle layer.
///
/// Used for `"type": "builtin"` entries in a font descriptor read by [OverlayFontLoader].
public final class BitmapFontProvider implements OverlayFontProvider {

    private final float pixelSize;

    /// @param pixelSize each "on" cell of the built-in 5x7 glyph grid is drawn as a
    ///                  `pixelSize` x `pixelSize` square, so this is directly the size in GUI
    ///                  pixels of one bitmap "pixel" of the bare font.
    public BitmapFontProvider(float pixelSize) {
        this.pixelSize = pixelSize;
    }

    @Override
    public boolean hasGlyph(int codePoint) {
        // Bitmap glyphs are keyed by char, so code points above 0xFFFF are never claimed; the char
        // cast would otherwise turn them into an unrelated BMP char.
        return codePoint <= 0xFFFF && OverlayFont.hasGlyph((char) codePoint);
    }

    @Override
    public float charWidth(int codePoint) {
        // Advance is one column wider than the 5-wide grid, leaving a gap between glyphs; at
        // pixelSize 2 that is 12 GUI pixels.
        return 6f * pixelSize;
    }

    @Override
    public float lineHeight() {
        return 7f * pixelSize;
    }

    @Override
    public void drawChar(int codePoint, float x, float y, int argb) {
        // Can still be reached for an unclaimed code point when this provider is the stack's last
        // layer; drawing nothing avoids the truncating cast.
        if (codePoint > 0xFFFF) {
            return;
        }
        OverlayFont.drawText(String.valueOf((char) codePoint), x, y, pixelSize, argb);
    }
}
