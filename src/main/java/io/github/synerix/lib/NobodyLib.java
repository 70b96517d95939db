/*
 * Holds the mod id and a logger named after it, both shared as constants; the class is never
 * instantiated.
 */
package io.github.synerix.lib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/// The mod's id and its logger.
public final class NobodyLib {
    public static final String MOD_ID = "nobodylib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private NobodyLib() {
    }
}
