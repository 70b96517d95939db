package io.github.synerix.lib.client.overlay.platform;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef.HWND;
import com.sun.jna.platform.win32.WinDef.POINT;
import com.sun.jna.platform.win32.WinDef.RECT;

import org.lwjgl.glfw.GLFWNativeWin32;

/**
 * Detects whether the Minecraft client window is hidden from view
 * (minimized or fully covered by another window) using JNA Win32 calls.
 */
public final class Win32WindowOcclusion {
    private Win32WindowOcclusion() {}

    // Win32 functions loaded directly from user32
    private interface User32Ext extends Library {
        User32Ext INSTANCE = Native.load("user32", User32Ext.class);
        boolean IsIconic(HWND hWnd);
        HWND WindowFromPoint(POINT.ByValue point);
    }

    /**
     * Returns true if the Minecraft window is minimized or hidden
     * behind other windows (none of the sampled points of its window
     * rectangle is visible).
     *
     * @param mcGlfwHandle The GLFW window handle for the Minecraft window.
     * @return true if the window is occluded/minimized, false if visible.
     */
    public static boolean isMinimizedOrFullyCovered(long mcGlfwHandle) {
        // GLFW returns the native HWND as a raw address. It is wrapped as a constant pointer
        // because GLFW owns the window, not JNA.
        long hwndPtr = GLFWNativeWin32.glfwGetWin32Window(mcGlfwHandle);
        HWND hwnd = new HWND(Pointer.createConstant(hwndPtr));

        // Check minimized first (cheapest test)
        if (User32Ext.INSTANCE.IsIconic(hwnd)) return true;

        // Sample points across the window rectangle to check for overlapping windows
        RECT rect = new RECT();
        // If the rectangle can't be read, the window counts as visible, so a failed call never
        // reports it hidden.
        if (!User32.INSTANCE.GetWindowRect(hwnd, rect)) return false;

        // Sample corners and center of the window
        int[][] samplePoints = {
            {rect.left + 1,  rect.top + 1},
            {rect.right - 1, rect.top + 1},
            {rect.left + 1,  rect.bottom - 1},
            {rect.right - 1, rect.bottom - 1},
            {(rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2}
        };

        // RECT right and bottom are exclusive, so corners are inset by one pixel. For a 0..800
        // wide window the right samples sit at x=799.
        for (int[] p : samplePoints) {
            POINT.ByValue point = new POINT.ByValue();
            point.x = p[0];
            point.y = p[1];
            HWND topWindow = User32Ext.INSTANCE.WindowFromPoint(point);
            // WindowFromPoint returns a fresh HWND object, so the handles are compared by pointer
            // value. A null result means no window is at that point.
            if (topWindow != null && topWindow.getPointer().equals(hwnd.getPointer())) {
                return false; // At least one point is visible
            }
        }
        return true; // All sampled points are covered by another window
    }
}
