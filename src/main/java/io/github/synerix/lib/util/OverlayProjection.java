/*
 * Projects Minecraft world coordinates onto a 2D overlay of a given pixel size, either as a single
 * point or as the eight corners of a yaw-rotated box. Each method rebuilds a perspective matrix
 * from the main camera's field of view, the camera entity's pitch and yaw, and the overlay aspect
 * ratio. It then applies that matrix to positions taken relative to the camera. Both methods
 * return null when no player or level is loaded, or when a projected point falls behind the
 * camera.
 */
package io.github.synerix.lib.util;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;

public final class OverlayProjection {
    public static class ScreenPos {
        public final double x;
        public final double y;
        public ScreenPos(double x, double y) {
            this.x = x; this.y = y;
        }
    }

    public static ScreenPos getWaypointScreenPos(double worldX, double worldY, double worldZ, int overlayWidth, int overlayHeight) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return null;

        Camera camera = mc.gameRenderer.mainCamera();
        
        net.minecraft.world.phys.Vec3 camPos = camera.position();
        // Yaw is offset by 180 degrees before use; when the camera is detached and the camera type
        // is mirrored, yaw turns a further 180 degrees and pitch is negated.
        float camYaw = camera.entity().getYRot() + 180.0F;
        float camPitch = camera.entity().getXRot();

        if (camera.isDetached() && mc.options.getCameraType().isMirrored()) {
            camYaw += 180.0F;
            camPitch = -camPitch;
        }
        
        float fovRad = (float) Math.toRadians(camera.getFov());
        // Float division, so an overlayHeight of zero gives an infinite aspect ratio rather than
        // throwing.
        float aspectRatio = (float) overlayWidth / overlayHeight;
        
        float zNear = 0.05F;
        float zFar = 1000.0F;
        
        org.joml.Matrix4f mat = new org.joml.Matrix4f();
        mat.perspective(fovRad, aspectRatio, zNear, zFar);
        
        // JOML post-multiplies, so a vector is rotated by yaw first, then by pitch, and is
        // projected last.
        mat.rotateX((float) Math.toRadians(camPitch));
        mat.rotateY((float) Math.toRadians(camYaw));
        
        // Differences are taken in double before the float cast, which keeps precision when both
        // positions are far from the world origin.
        org.joml.Vector4f clipPos = new org.joml.Vector4f(
            (float)(worldX - camPos.x),
            (float)(worldY - camPos.y),
            (float)(worldZ - camPos.z),
            1.0F
        );
        
        mat.transform(clipPos);
        
        // Behind camera check
        if (clipPos.w <= 0.0F) return null;
        
        // With a JOML perspective matrix, w grows with distance in front of the camera; dividing
        // by it gives coordinates in -1..1 for points inside the view.
        float ndcX = clipPos.x / clipPos.w;
        float ndcY = clipPos.y / clipPos.w;
        
        // Maps -1..1 to 0..size and flips y so the origin is top-left; for example ndc (0.5, 0.5)
        // on an 800x600 overlay gives (600, 150). Points outside the view land beyond the overlay
        // bounds.
        double sx = (ndcX + 1.0) / 2.0 * overlayWidth;
        double sy = (1.0 - ndcY) / 2.0 * overlayHeight;
        
        return new ScreenPos(sx, sy);
    }

    /**
     * Returns eight corners: indices 0-3 form the bottom face at targetY and 4-7 the top face at
     * targetY + height, with corner i+4 directly above corner i. The whole result is null if any
     * corner lies behind the camera.
     */
    public static ScreenPos[] getRotatedBoundingBox(double targetX, double targetY, double targetZ, double width, double height, float targetYaw, float targetPitch, int overlayWidth, int overlayHeight) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return null;

        Camera camera = mc.gameRenderer.mainCamera();
        
        net.minecraft.world.phys.Vec3 camPos = camera.position();
        float camYaw = camera.entity().getYRot() + 180.0F;
        float camPitch = camera.entity().getXRot();

        if (camera.isDetached() && mc.options.getCameraType().isMirrored()) {
            camYaw += 180.0F;
            camPitch = -camPitch;
        }
        
        // The box footprint is a square of side width centred on the target in x and z, with its
        // base at the target's y.
        double hw = width / 2.0;
        double[][] localCorners = {
            {-hw, 0.0, -hw}, {hw, 0.0, -hw}, {hw, 0.0, hw}, {-hw, 0.0, hw}, // Bottom face
            {-hw, height, -hw}, {hw, height, -hw}, {hw, height, hw}, {-hw, height, hw} // Top face
        };
        
        // Rotation of the box corners by the target's yaw
        double ent_yaw_rad = Math.toRadians(targetYaw + 180.0);
        // Example: yaw 0 becomes 180 degrees, so cos is -1 and sin is 0, which maps corner (-hw,
        // 0, -hw) to (hw, 0, hw).
        double cosE = Math.cos(ent_yaw_rad);
        double sinE = Math.sin(ent_yaw_rad);
        
        float fovRad = (float) Math.toRadians(camera.getFov());
        float aspectRatio = (float) overlayWidth / overlayHeight;
        
        org.joml.Matrix4f mat = new org.joml.Matrix4f();
        // Uses the same near plane, far plane and rotation order as getWaypointScreenPos.
        mat.perspective(fovRad, aspectRatio, 0.05F, 1000.0F);
        mat.rotateX((float) Math.toRadians(camPitch));
        mat.rotateY((float) Math.toRadians(camYaw));
        
        ScreenPos[] screenCorners = new ScreenPos[8];
        // A single clip vector is reused for every corner; each transform call overwrites it in
        // place.
        org.joml.Vector4f clipPos = new org.joml.Vector4f();
        
        for (int i = 0; i < 8; i++) {
            double lx = localCorners[i][0];
            double ly = localCorners[i][1];
            double lz = localCorners[i][2];
            
            // Rotates about the vertical axis only, so ly passes through unchanged.
            double rx = lx * cosE - lz * sinE;
            double rz = lx * sinE + lz * cosE;
            
            float x = (float)(targetX + rx - camPos.x);
            float y = (float)(targetY + ly - camPos.y);
            float z = (float)(targetZ + rz - camPos.z);
            
            mat.transform(x, y, z, 1.0F, clipPos);
            
            if (clipPos.w <= 0.0F) return null; // One of the corners is behind the camera
            
            float ndcX = clipPos.x / clipPos.w;
            float ndcY = clipPos.y / clipPos.w;
            
            double sx = (ndcX + 1.0) / 2.0 * overlayWidth;
            double sy = (1.0 - ndcY) / 2.0 * overlayHeight;
            
            screenCorners[i] = new ScreenPos(sx, sy);
        }
        
        return screenCorners;
    }

    /** Overload that defaults pitch to 0. */
    public static ScreenPos[] getRotatedBoundingBox(double targetX, double targetY, double targetZ, double width, double height, float targetYaw, int overlayWidth, int overlayHeight) {
        return getRotatedBoundingBox(targetX, targetY, targetZ, width, height, targetYaw, 0.0F, overlayWidth, overlayHeight);
    }
}
