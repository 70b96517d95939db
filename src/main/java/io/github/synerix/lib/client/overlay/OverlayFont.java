/*
 * Draws text from the 5x7 bitmap glyphs as one filled square per lit bit, fetching each glyph
 * through DefaultFont, and measures text by char count and line count, so every char, with a glyph
 * or not, advances the same six columns.
 */
package io.github.synerix.lib.client.overlay;

import java.util.HashMap;
import java.util.Map;

/// The built-in 5x7 bitmap font. Each glyph is seven rows, top first; in a row, bit 4 is the
/// leftmost of the five columns. A char advances six columns, leaving one blank between glyphs.
public final class OverlayFont {
    /** Filled by DefaultFont.init() before the overlay draws. */
    public static final Map<Character, int[]> GLYPHS = new HashMap<>();

    private OverlayFont() {
    }

    /**
     * A char already present has its rows replaced.
     */
    public static void put(char c, int row0, int row1, int row2, int row3, int row4, int row5, int row6) {
        GLYPHS.put(c, new int[]{row0, row1, row2, row3, row4, row5, row6});
    }

    public static boolean hasGlyph(char c) {
        return GLYPHS.containsKey(c);
    }

    /// Draws `text` with its top-left at `(x, y)`, each bitmap pixel a `pixelSize` square; a char
    /// without a glyph draws the fallback box, and `'\n'` starts a new line at `x`.
    public static void drawText(String text, float x, float y, float pixelSize, int argb) {
        float cursorX = x;
        float cursorY = y;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                cursorX = x;
                // Lines are exactly seven pixels apart, so the rows of adjacent lines touch.
                cursorY += 7 * pixelSize;
                continue;
            }
            int[] rows = DefaultFont.getGlyph(c);
            for (int row = 0; row < 7; row++) {
                for (int column = 0; column < 5; column++) {
                    // 16 >> column tests bit 4 for column 0 down to bit 0 for column 4; a row of
                    // 14 (01110) lights columns 1 to 3.
                    if ((rows[row] & (16 >> column)) != 0) {
                        OverlayGraphics.fillRect(cursorX + column * pixelSize, cursorY + row * pixelSize, pixelSize, pixelSize, argb);
                    }
                }
            }
            cursorX += 6 * pixelSize;
        }
    }

    /// The advance of the widest `'\n'`-separated line.
    public static float width(String text, float pixelSize) {
        int widest = 0;
        // The limit -1 keeps trailing empty lines, so "A\n" is two lines; for "W\nWW" at pixelSize
        // 2 the width is 2 * 6 * 2 = 24 and the height 2 * 7 * 2 = 28.
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, line.length());
        }
        return widest * 6 * pixelSize;
    }

    /// The number of lines times the line height.
    public static float height(String text, float pixelSize) {
        return text.split("\n", -1).length * 7 * pixelSize;
    }
}
