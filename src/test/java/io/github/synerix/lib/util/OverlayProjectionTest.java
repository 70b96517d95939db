/*
 * Checks screen projection against a camera at (10, 64, 10) looking along +Z: a point ahead lands
 * at the centre of an 800 by 600 screen, while points or boxes behind the camera, or any query
 * without a player, give null.
 */
package io.github.synerix.lib.util;

import static org.junit.jupiter.api.Assertions.*;

import io.github.synerix.lib.util.OverlayProjection.ScreenPos;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class OverlayProjectionTest {
    /** A camera at (10, 64, 10) facing +Z (yaw 0), level. */
    private static void joinWorld() {
        Minecraft minecraft = new Minecraft(null);
        minecraft.player = new LocalPlayer(new Vec3(10, 64, 10), 0f, 0f);
        minecraft.level = new ClientLevel();
    }

    @Test
    void waypointAheadIsCentredAndBehindOrWithoutPlayerIsNull() {
        // A fresh client with no player, so there is no camera to project from.
        new Minecraft(null);
        assertNull(OverlayProjection.getWaypointScreenPos(10, 64, 20, 800, 600));
        joinWorld();
        ScreenPos ahead = OverlayProjection.getWaypointScreenPos(10, 64, 20, 800, 600);
        assertEquals(400, ahead.x, 1e-3);
        assertEquals(300, ahead.y, 1e-3);
        // z 0 lies behind a camera facing +Z.
        assertNull(OverlayProjection.getWaypointScreenPos(10, 64, 0, 800, 600));
    }

    @Test
    void boundingBoxHasEightCornersOrNullWhenOneIsBehind() {
        joinWorld();
        ScreenPos[] corners = OverlayProjection.getRotatedBoundingBox(10, 63, 20, 1, 2, 0f, 800, 600);
        assertEquals(8, corners.length);
        // The bottom face lies below the camera's eye line and the top face above it.
        assertTrue(corners[0].y > 300 && corners[4].y < 300);
        // A box at the camera's own z cannot have all of its corners ahead of it.
        assertNull(OverlayProjection.getRotatedBoundingBox(10, 63, 10, 1, 2, 0f, 800, 600));
    }
}
