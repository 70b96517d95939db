/*
 * Client settings holder; its only field is an overlay config with default values.
 */
package io.github.synerix.lib.config;

import io.github.synerix.lib.config.client.OverlayConfig;

public class ClientConfig {
    public OverlayConfig overlay = new OverlayConfig();
}
