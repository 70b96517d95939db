// Stand-in for the game's options, with the game's defaults.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> framerateLimit = new OptionInstance<>(120);
    private final OptionInstance<Boolean> enableVsync = new OptionInstance<>(true);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    /**
     * Always first person here; the game's Options changes it through setCameraType.
     */
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** Frames a second; 260 and above is unlimited. */
    public OptionInstance<Integer> framerateLimit() {
        return framerateLimit;
    }

    public OptionInstance<Boolean> enableVsync() {
        return enableVsync;
    }

    public OptionInstance<Integer> fov() {
        return fov;
    }

    public CameraType getCameraType() {
        return cameraType;
    }
}
