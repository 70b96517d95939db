package io.github.synerix.lib.client.overlay;

import static io.github.synerix.lib.client.overlay.TestGl.pixel;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OverlayDrawTest {
    private static final int WHITE = 0xFFFFFFFF;
    private static final int CLEAR = 0;
    private static final int BOX = 0x90000000;

    @BeforeAll
    static void setUp() {
        TestGl.open();
        DefaultFont.init();
    }

    private static void drawText(String text) {
        Overlay.register("test", (width, height) -> OverlayFont.drawText(text, 0, 0, 2, WHITE));
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        Overlay.unregister("test");
    }

    @Test
    void fpsDisplayDrawsItsBoxAndTextAndCap() {
        // No game window: 2 pixels per bitmap pixel. The text starts at (6, 6); line 2 at y 20.
        Minecraft minecraft = new Minecraft(null);
        minecraft.fps = 5;
        OverlayDisplay.register();
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        assertEquals(BOX, pixel(2, 2));
        assertEquals(CLEAR, pixel(1, 1));
        assertEquals(WHITE, pixel(6 + 2 * 2, 6), "top of the '1' of \"1% Low\"");
        // Char 14 of "FPS: 5 | Cap: 120 [VSync]" is '1'; of the unlimited cap, '∞' (column 1 of row 2).
        assertEquals(BOX, pixel(6 + 14 * 12 + 2, 20 + 4));
        minecraft.options.framerateLimit().set(260);
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        assertEquals(WHITE, pixel(6 + 14 * 12 + 2, 20 + 4));
        // Char 22 is the '[' of " [VSync]" (column 1 of row 1), and only with VSync on.
        assertEquals(WHITE, pixel(6 + 22 * 12 + 2, 20 + 2));
        minecraft.options.enableVsync().set(false);
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        assertEquals(BOX, pixel(6 + 22 * 12 + 2, 20 + 2));

        OverlayDisplay.unregister();
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        assertEquals(CLEAR, pixel(2, 2));
    }

    @Test
    void glyphsLandWhereTheirBitsSay() {
        // 'A' is 14,17,17,31,...: row 0 lights columns 1 to 3. An unknown char draws the
        // fallback box 31,17,...: row 1 lights columns 0 and 4 only.
        drawText("A\u0001");
        assertEquals(CLEAR, pixel(0, 0));
        assertEquals(WHITE, pixel(2, 0));
        assertEquals(WHITE, pixel(7, 1));
        assertEquals(CLEAR, pixel(8, 1));
        assertEquals(WHITE, pixel(12, 2));
        assertEquals(CLEAR, pixel(14, 2));
        assertEquals(WHITE, pixel(20, 2));
    }

    @Test
    void widthAndHeightCoverTwoLines() {
        // 'W' is 17,17,17,21,21,27,17: its last row lights columns 0 and 4.
        String text = "W\nWW";
        assertEquals(24f, OverlayFont.width(text, 2));
        assertEquals(28f, OverlayFont.height(text, 2));
        drawText(text);
        assertEquals(WHITE, pixel(24 - 3, 28 - 1));
        assertEquals(CLEAR, pixel(24 - 3, 14 - 1));
    }

    @Test
    void layeredFontTakesTheFirstProviderWithAGlyphElseTheLast() {
        LayeredFont font = new LayeredFont(List.of(new BitmapFontProvider(1), new BitmapFontProvider(2)));
        assertEquals(6f + 12f, font.width("A\u0001"));
        assertEquals(14f * 2, font.height("A\n"));
    }
}
