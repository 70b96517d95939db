/*
 * Shows a two-line FPS readout in an overlay layer. register hooks render into Overlay, and each
 * render records the current frame rate into a rolling window, derives the 1% low, average and
 * median, and draws the text over a translucent box. unregister removes the layer and clears the
 * window.
 */
package io.github.synerix.lib.client.overlay;

import io.github.synerix.lib.config.NobodyLibConfigs;

import java.util.Arrays;

import net.minecraft.client.Minecraft;

public final class OverlayDisplay {

    private static final String LAYER_ID = "nobodylib:display";
    private static final FpsTracker tracker = new FpsTracker();

    private OverlayDisplay() {
    }

    public static void register() {
        Overlay.register(LAYER_ID, OverlayDisplay::render);
    }

    public static void unregister() {
        Overlay.unregister(LAYER_ID);
        tracker.reset();
    }

    private static void render(int width, int height) {
        Minecraft mc = Minecraft.getInstance();

        int currentFps = mc.getFps();
        tracker.record(currentFps);

        int low1pc = tracker.get1PercentLow();
        int avg = tracker.getAverage();
        int med = tracker.getMedian();

        // The FPS cap comes straight from the game options; 260 and above means unlimited
        int fpsCap = mc.options.framerateLimit().get();
        String capString;

        // For example, a limit of 260 shows as infinity, and 120 with VSync on shows as "120
        // [VSync]".
        if (fpsCap >= 260) {
            capString = "∞ (Inf)";
        } else {
            capString = String.valueOf(fpsCap);
        }

        // Flag VSync next to the cap
        boolean vsyncOn = mc.options.enableVsync().get();
        if (vsyncOn) {
            capString += " [VSync]";
        }

        String text = String.format(
                "1%% Low: %d | Avg: %d | Med: %d\nFPS: %d | Cap: %s",
                low1pc, avg, med, currentFps, capString);

        // One bitmap pixel is the GUI scale times the configured display scale; any exception
        // while reading either falls back to 2.
        float pixelSize;
        try {
            pixelSize = (float) mc.getWindow().getGuiScale() *
                    NobodyLibConfigs.CLIENT.get().overlay.display_scale;
        } catch (Exception ignored) {
            pixelSize = 2f;
        }
        float padding = 6f;

        float textWidth = OverlayFont.width(text, pixelSize);
        float textHeight = OverlayFont.height(text, pixelSize);

        // Starting 4 pixels before the text and widening by 8 leaves a 4-pixel margin on every
        // side; alpha 0x90 keeps the black box partly see-through.
        OverlayGraphics.fillRect(
                padding - 4f,
                padding - 4f,
                textWidth + 8f,
                textHeight + 8f,
                0x90000000
        );

        OverlayFont.drawText(text, padding, padding, pixelSize, 0xFFFFFFFF);
    }

    private static class FpsTracker {
        /**
         * Ring of the last 300 samples. total stops at 300 while index wraps, so until the ring
         * fills, the first total entries are exactly the recorded ones.
         */
        private final int[] history = new int[300];
        private int index = 0;
        private int total = 0;

        public synchronized void record(int fps) {
            history[index] = fps;
            index = (index + 1) % history.length;
            if (total < history.length) total++;
        }

        public synchronized void reset() {
            index = 0;
            total = 0;
        }

        private int[] getSortedCopy() {
            if (total == 0) return new int[]{0};
            int[] copy = Arrays.copyOf(history, total);

            Arrays.sort(copy);
            return copy;
        }

        public synchronized int get1PercentLow() {
            int[] sorted = getSortedCopy();
            // Takes the floor of 1% of the count: 300 samples give index 3, the fourth lowest;
            // under 100 give index 0, the minimum; none give 0.
            int targetIdx = (int) (sorted.length * 0.01);
            return sorted[targetIdx];
        }

        public synchronized int getAverage() {
            if (total == 0) return 0;
            long sum = 0;
            for (int i = 0; i < total; i++) sum += history[i];
            return (int) (sum / total);
        }

        public synchronized int getMedian() {
            int[] sorted = getSortedCopy();
            // Picks the upper middle for even counts, so 300 samples use index 150.
            return sorted[sorted.length / 2];
        }
    }
}
