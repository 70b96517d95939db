/*
 * Overlay settings kept as public mutable fields; a new instance has every toggle off and a
 * display scale of 1.0.
 */
package io.github.synerix.lib.config.client;

public class OverlayConfig {
    public boolean enabled;
    public boolean outline_enabled;
    public boolean display_enabled;
    public float display_scale;

    public OverlayConfig() {
        this.enabled = false;
        this.outline_enabled = false;
        this.display_enabled = false;
        this.display_scale = 1.0F;
    }
}
