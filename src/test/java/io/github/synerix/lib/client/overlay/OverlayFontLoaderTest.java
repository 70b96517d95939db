package io.github.synerix.lib.client.overlay;

import static io.github.synerix.lib.client.overlay.TestGl.pixel;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/// The TrueType face is DejaVu Sans, from Debian's fonts-dejavu-core on the test classpath.
class OverlayFontLoaderTest {
    @BeforeAll
    static void setUp() {
        TestGl.open();
        DefaultFont.init();
    }

    @Test
    void descriptorStacksTrueTypeOverBitmap() throws IOException {
        LayeredFont font = OverlayFontLoader.loadResource("/stacked-font.json");
        // A to Z come from the face; the rest, known or not, from the builtin layer, last of two.
        float advanceA = font.width("A");
        assertTrue(advanceA > 8 && advanceA < 14 && advanceA != 12, "DejaVu's A at 16px: " + advanceA);
        assertEquals(advanceA + 12 + 12, font.width("Ab\u0001"));
        assertEquals(16f, font.lineHeight());

        Overlay.register("text", (width, height) -> font.drawText("Ab", 0, 0, 0xFFFFFFFF));
        Overlay.drawFrame(TestGl.SIZE, TestGl.SIZE);
        // The face's A: ink along its middle row, none in the top-left corner of its cell.
        int ink = 0;
        for (int x = 0; x + 1 < advanceA; x++) {
            ink |= pixel(x, 9);
        }
        assertNotEquals(0, ink);
        assertEquals(0, pixel(0, 0));
        // The bitmap b (row 0 is 16: column 0 only) starts right after the A's advance.
        int bX = (int) Math.ceil(advanceA);
        assertEquals(0xFFFFFFFF, pixel(bX, 0));
        assertEquals(0, pixel(bX + 2, 0));
    }

    @Test
    void missingDescriptorThrows() {
        assertThrows(IOException.class, () -> OverlayFontLoader.loadResource("/missing.json"));
    }

    @Test
    void atlasTooSmallForTheRangeIsRefused() {
        assertThrows(IllegalStateException.class,
                () -> OverlayTrueTypeFont.loadResource("/DejaVuSans.ttf", 32, 32, 95, 32));
    }
}
