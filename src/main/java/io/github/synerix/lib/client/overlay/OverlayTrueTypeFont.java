/*
 * Loads a TrueType file from the classpath, bakes a contiguous code point range into a
 * one-byte-per-pixel atlas at load time, and later draws single characters as textured quads in
 * the current GL context. loadResource does all file and stb work and makes no GL call; the
 * texture is made on the first drawChar. Advances come from the baked data inside the range and
 * from the face's metrics outside it.
 */
package io.github.synerix.lib.client.overlay;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.stb.STBTruetype.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBTTAlignedQuad;
import org.lwjgl.stb.STBTTBakedChar;
import org.lwjgl.stb.STBTTFontinfo;

/// A TrueType face as an [OverlayFontProvider]: a range of code points baked by stb_truetype
/// into a one-channel atlas, drawn as textured quads tinted with the text colour.
public final class OverlayTrueTypeFont implements OverlayFontProvider {
    /** The font file stays referenced here, since the font info reads from it. */
    private final ByteBuffer data;
    private final STBTTFontinfo info;
    private final float size;
    /**
     * Font units to pixels, chosen so that the face's ascender-to-descender span is size pixels
     * tall.
     */
    private final float scale;
    /**
     * The ascender in pixels, the offset from a line's top to its baseline.
     */
    private final float ascent;
    private final int firstCodepoint;
    private final int atlasSize;
    private final STBTTBakedChar.Buffer baked;
    private final ByteBuffer atlas;
    /** The atlas as a GL texture, made on the first draw in the overlay's context; 0 until then. */
    private int texture;

    private OverlayTrueTypeFont(ByteBuffer data, STBTTFontinfo info, float size, int firstCodepoint,
                                int atlasSize, STBTTBakedChar.Buffer baked, ByteBuffer atlas) {
        this.data = data;
        this.info = info;
        this.size = size;
        this.firstCodepoint = firstCodepoint;
        this.atlasSize = atlasSize;
        this.baked = baked;
        this.atlas = atlas;
        this.scale = stbtt_ScaleForPixelHeight(info, size);
        int[] ascender = new int[1];
        // Only the ascender is kept; descent and line gap go into throwaway arrays.
        stbtt_GetFontVMetrics(info, ascender, new int[1], new int[1]);
        this.ascent = ascender[0] * scale;
    }

    /// Reads the TTF at the classpath `path` and bakes `numCodepoints` code points from
    /// `firstCodepoint` at a pixel height of `size` into an `atlasSize` x `atlasSize` atlas.
    ///
    /// @throws IOException if the file is absent or unreadable
    /// @throws IllegalStateException if it is not a font, or the range does not fit the atlas
    public static OverlayTrueTypeFont loadResource(String path, float size, int firstCodepoint, int numCodepoints,
                                                   int atlasSize) throws IOException {
        byte[] bytes;
        try (InputStream in = OverlayTrueTypeFont.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("Font file not found: " + path);
            }
            bytes = in.readAllBytes();
        }
        // stb needs a direct buffer; flip sets position 0 and the limit to the file's length.
        ByteBuffer data = BufferUtils.createByteBuffer(bytes.length).put(bytes).flip();
        STBTTFontinfo info = STBTTFontinfo.create();
        if (!stbtt_InitFont(info, data)) {
            throw new IllegalStateException("Not a TrueType font: " + path);
        }
        // One byte of coverage per pixel, so an atlasSize of 512 gives 262,144 bytes.
        ByteBuffer atlas = BufferUtils.createByteBuffer(atlasSize * atlasSize);
        STBTTBakedChar.Buffer baked = STBTTBakedChar.create(numCodepoints);
        // A result of 0 or below counts the glyphs that fit, when not all did.
        if (stbtt_BakeFontBitmap(data, size, atlas, atlasSize, atlasSize, firstCodepoint, baked) <= 0) {
            throw new IllegalStateException(numCodepoints + " glyphs of " + path + " at size " + size
                    + " do not fit a " + atlasSize + "x" + atlasSize + " atlas");
        }
        return new OverlayTrueTypeFont(data, info, size, firstCodepoint, atlasSize, baked, atlas);
    }

    private boolean baked(int codePoint) {
        // A half-open range: from 32 with 95 code points it covers 32 through 126.
        return codePoint >= firstCodepoint && codePoint < firstCodepoint + baked.capacity();
    }

    @Override
    public boolean hasGlyph(int codePoint) {
        // Glyph index 0 is the face's missing glyph, so a baked code point the face lacks counts
        // as absent.
        return baked(codePoint) && stbtt_FindGlyphIndex(info, codePoint) != 0;
    }

    @Override
    public float charWidth(int codePoint) {
        if (baked(codePoint)) {
            // The baked advance is already in pixels at size.
            return baked.get(codePoint - firstCodepoint).xadvance();
        }
        // Past the baked range, the face's own advance for it (the missing glyph's, where it has none).
        int[] advance = new int[1];
        stbtt_GetCodepointHMetrics(info, codePoint, advance, new int[1]);
        return advance[0] * scale;
    }

    @Override
    public float lineHeight() {
        // The requested pixel height, not ascent plus descent plus line gap.
        return size;
    }

    /// `(x, y)` is the top-left of the line; the baseline lies one ascent below it.
    @Override
    public void drawChar(int codePoint, float x, float y, int argb) {
        if (!hasGlyph(codePoint)) {
            return;
        }
        // Made here rather than at load, so the texture belongs to the context current while
        // drawing.
        if (texture == 0) {
            texture = glGenTextures();
            glBindTexture(GL_TEXTURE_2D, texture);
            // Atlas rows are packed one byte per pixel, so an atlasSize that is not a multiple of
            // 4 would be misread under the default alignment of 4.
            glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
            // Coverage becomes alpha; under GL's default modulate texture mode the quad takes the
            // colour set below, scaled by that alpha.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_ALPHA, atlasSize, atlasSize, 0, GL_ALPHA, GL_UNSIGNED_BYTE, atlas);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        }
        float[] penX = {x};
        // stb places quads relative to the baseline, so the pen starts one ascent below the given
        // top.
        float[] penY = {y + ascent};
        try (STBTTAlignedQuad quad = STBTTAlignedQuad.malloc()) {
            // true selects the OpenGL fill rule, so no half-pixel bias is added to the quad.
            stbtt_GetBakedQuad(baked, atlasSize, atlasSize, codePoint - firstCodepoint, penX, penY, quad, true);
            glEnable(GL_TEXTURE_2D);
            glBindTexture(GL_TEXTURE_2D, texture);
            OverlayGraphics.color(argb);
            glBegin(GL_QUADS);
            glTexCoord2f(quad.s0(), quad.t0());
            glVertex2f(quad.x0(), quad.y0());
            glTexCoord2f(quad.s1(), quad.t0());
            glVertex2f(quad.x1(), quad.y0());
            glTexCoord2f(quad.s1(), quad.t1());
            glVertex2f(quad.x1(), quad.y1());
            glTexCoord2f(quad.s0(), quad.t1());
            glVertex2f(quad.x0(), quad.y1());
            glEnd();
            // Texturing is turned off again so later fillRect calls draw plain colour.
            glDisable(GL_TEXTURE_2D);
        }
    }
}
