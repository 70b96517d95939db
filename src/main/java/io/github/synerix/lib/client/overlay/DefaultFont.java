/*
 * Builds the built-in bitmap glyph set by pushing seven row values per character into
 * OverlayFont's shared glyph table, and reads that table back with a fallback. init must run
 * before getGlyph can return the fallback glyph, because the fallback entry is itself one of the
 * glyphs init registers. put simply forwards to OverlayFont.put, so glyphs added through it after
 * init land in the same table. Every key is a char, so only characters inside the Basic
 * Multilingual Plane can be stored here.
 */
package io.github.synerix.lib.client.overlay;

public class DefaultFont {
    /**
     * U+FFFD is the Unicode replacement character; getGlyph returns its glyph for any character
     * that has no entry of its own.
     */
    public static final char FALLBACK_CHAR = 0xFFFD;

    /**
     * Each call passes a character and seven integer rows, and every row value in this table lies
     * between 0 and 31.
     */
    public static final void init() {
        // Space
        put(' ', 0,0,0,0,0,0,0);
        // Newline gets an all-blank entry alongside space, so a lookup for it finds a real glyph
        // and not the fallback.
        put('\n', 0, 0, 0, 0, 0, 0, 0);

        // Fallback
        put(FALLBACK_CHAR, 31,17,17,17,17,17,31);

        // Uppercase Letters
        put('A', 14,17,17,31,17,17,17);
        put('B', 30,17,17,30,17,17,30);
        put('C', 14,17,16,16,16,17,14);
        put('D', 28,18,17,17,17,18,28);
        put('E', 31,16,16,30,16,16,31);
        put('F', 31,16,16,30,16,16,16);
        put('G', 14,17,16,23,17,17,15);
        put('H', 17,17,17,31,17,17,17);
        put('I', 14,4,4,4,4,4,14);
        put('J', 7,2,2,2,2,18,12);
        put('K', 17,18,20,24,20,18,17);
        put('L', 16,16,16,16,16,16,31);
        put('M', 17,27,21,21,17,17,17);
        put('N', 17,25,21,19,17,17,17);
        put('O', 14,17,17,17,17,17,14);
        put('P', 30,17,17,30,16,16,16);
        put('Q', 14,17,17,17,21,18,13);
        put('R', 30,17,17,30,20,18,17);
        put('S', 14,17,16,14,1,17,14);
        put('T', 31,4,4,4,4,4,4);
        put('U', 17,17,17,17,17,17,14);
        put('V', 17,17,17,17,17,10,4);
        put('W', 17,17,17,21,21,27,17);
        put('X', 17,17,10,4,10,17,17);
        put('Y', 17,17,10,4,4,4,4);
        put('Z', 31,1,2,4,8,16,31);
        put('Å', 4,10,14,17,31,17,17);
        put('Ä', 10,0,14,17,31,17,17);
        put('Ö', 10,0,14,17,17,17,14);
        put('Ñ', 10,4,17,25,21,19,17);
        put('Ç', 14,17,16,16,17,14,4);
        put('É', 2,4,31,16,30,16,31);

        // Lowercase Letters
        put('a', 0,0,14,1,15,17,15);
        put('b', 16,16,22,25,17,25,22);
        put('c', 0,0,14,17,16,17,14);
        put('d', 1,1,13,19,17,17,15);
        put('e', 0,0,14,17,31,16,15);
        put('f', 2,5,4,14,4,4,4);
        put('g', 0,0,15,17,15,1,14);
        put('h', 16,16,22,25,17,17,17);
        put('i', 4,0,12,4,4,4,14);
        put('j', 2,0,6,2,2,18,12);
        put('k', 16,16,18,20,24,20,18);
        put('l', 12,4,4,4,4,4,14);
        put('m', 0,0,26,21,21,21,21);
        put('n', 0,0,22,25,17,17,17);
        put('o', 0,0,14,17,17,17,14);
        put('p', 0,0,30,17,30,16,16);
        put('q', 0,0,15,17,15,1,1);
        put('r', 0,0,22,25,16,16,16);
        put('s', 0,0,15,16,14,1,30);
        put('t', 4,4,30,4,4,5,2);
        put('u', 0,0,17,17,17,19,13);
        put('v', 0,0,17,17,17,10,4);
        put('w', 0,0,17,21,21,27,17);
        put('x', 0,0,17,10,4,10,17);
        put('y', 0,0,17,17,15,1,14);
        put('z', 0,0,31,2,4,8,31);
        put('å', 4,0,14,1,15,17,15);
        put('ä', 10,0,0,14,1,15,13);
        put('ö', 10,0,14,17,17,17,14);
        put('é', 2,4,14,17,31,16,14);
        put('ñ', 10,4,22,25,17,17,17);
        put('ç', 0,14,17,16,17,14,4);

        // Extended Latin
        put('ß', 12,18,20,24,20,18,28);
        // Capital sharp s lies above Latin-1 but still fits in one char, as do the arrows, dashes,
        // currency and math signs below.
        put('ẞ', 30,17,17,30,17,17,30);
        put('Æ', 15,20,22,30,20,20,23);
        put('æ', 0,0,14,1,15,20,15);
        put('Œ', 15,20,20,22,20,20,15);
        put('œ', 0,0,14,21,22,20,14);

        // Numbers
        put('0', 14,17,17,17,17,17,14);
        put('1', 4,12,4,4,4,4,14);
        put('2', 14,17,1,2,4,8,31);
        put('3', 14,17,1,6,1,17,14);
        put('4', 2,6,10,18,31,2,2);
        put('5', 31,16,30,1,1,17,14);
        put('6', 6,8,16,30,17,17,14);
        put('7', 31,1,2,4,8,8,8);
        put('8', 14,17,17,14,17,17,14);
        put('9', 14,17,17,15,1,2,12);

        // Symbols – ASCII
        put('\\', 16,8,4,2,1,0,0);
        put('\'', 4,4,4,0,0,0,0);
        put(':', 0,12,12,0,12,12,0);
        put(';', 0,12,12,0,12,12,4);
        put('<', 2,4,8,4,2,0,0);
        put('=', 0,31,0,31,0,0,0);
        put('>', 8,4,2,4,8,0,0);
        put('?', 14,17,1,2,4,0,4);
        put('@', 14,17,23,21,22,16,15);
        put('[', 14,8,8,8,8,8,14);
        put(']', 14,2,2,2,2,2,14);
        put('^', 4,10,17,0,0,0,0);
        put('_', 0,0,0,0,0,0,31);
        put('{', 3,4,4,8,4,4,3);
        put('|', 4,4,4,4,4,4,4);
        put('}', 24,4,4,2,4,4,24);
        put('~', 8,21,2,0,0,0,0);
        put('!', 4,4,4,4,0,0,4);
        put('"', 10,10,10,0,0,0,0);
        put('#', 10,10,31,10,31,10,10);
        put('$', 4,15,20,14,5,30,4);
        put('%', 25,26,2,4,8,11,19);
        put('&', 12,18,20,10,17,18,13);
        put('(', 2,4,8,8,8,4,2);
        put(')', 8,4,2,2,2,4,8);
        put('*', 4,21,14,21,4,0,0);
        put('+', 4,4,31,4,4,0,0);
        put(',', 0,0,0,0,12,12,4);
        put('-', 0,0,0,31,0,0,0);
        put('.', 0,0,0,0,0,12,12);
        put('/', 1,2,4,8,16,0,0);

        // Arrows
        put('←', 4,8,31,8,4,0,0);
        put('↑', 4,14,21,4,4,4,4);
        put('→', 4,2,31,2,4,0,0);
        put('↓', 4,4,4,4,21,14,4);

        // Geometric
        put('▲', 4,14,31,0,0,0,0);
        put('▼', 31,14,4,0,0,0,0);
        put('█', 31,31,31,31,31,31,31);

        // Misc Symbols
        put('`', 8,4,0,0,0,0,0);
        put('∞', 0,0,10,21,10,0,0);
        put('…', 0,0,0,0,0,0,21);
        put('—', 0,0,0,31,31,0,0);
        put('“', 12,12,4,0,0,0,0);
        put('”', 6,6,2,0,0,0,0);
        put('‘', 4,4,8,0,0,0,0);
        put('’', 8,8,4,0,0,0,0);
        put('–', 0,0,0,14,0,0,0);
        
        // Currency
        put('€', 7,8,30,8,30,8,7);
        put('£', 6,9,8,28,8,9,31);
        put('¥', 17,17,10,4,30,4,4);
        put('¢', 4,14,20,20,14,4,0);
        put('₵', 4,14,21,21,21,14,4);

        // Signs and Math
        put('©', 14,17,21,23,21,17,14);
        put('®', 14,29,21,29,21,19,14);
        put('™', 31,10,10,0,0,0,0);
        put('°', 6,9,9,6,0,0,0);
        put('±', 4,4,31,4,4,0,31);
        put('×', 0,17,10,4,10,17,0);
        put('µ', 0,17,17,19,29,16,16);
        put('÷', 4,0,0,31,0,0,4);
        put('≠', 1,14,4,14,16,0,0);
        // This is the last registration; any character not listed in init resolves to the fallback
        // glyph through getGlyph.
        put('≈', 0,10,21,0,10,21,0);
    }

    /**
     * Public so callers can add glyphs beyond the built-in set; it keeps no table of its own and
     * writes straight into OverlayFont.
     */
    public static void put(char c, int row0, int row1, int row2, int row3, int row4, int row5, int row6) {
        OverlayFont.put(c, row0, row1, row2, row3, row4, row5, row6);
    }

    /**
     * Looks the character up in OverlayFont.GLYPHS and, on a miss, looks again under
     * FALLBACK_CHAR. For example, asking for 'Ω', which init never registers, returns the fallback
     * glyph.
     */
    public static final int[] getGlyph(final char character) {
        int[] glyph = OverlayFont.GLYPHS.get(character);
        if (glyph != null) {
            return glyph;
        }
        // If init has not run, the fallback key is missing too, so this second lookup finds no
        // entry registered by this class.
        return OverlayFont.GLYPHS.get(FALLBACK_CHAR);
    }
}
