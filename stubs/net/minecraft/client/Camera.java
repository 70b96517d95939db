// Stand-in for the game's camera: it sits on the player, detached in the third-person views.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Minecraft minecraft;

    public Camera(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Entity entity() {
        return minecraft.player;
    }

    public Vec3 position() {
        // Feet position, even when detached; the game's camera sits at eye height and moves back
        // when detached.
        return entity().position();
    }

    public boolean isDetached() {
        return minecraft.options.getCameraType() != CameraType.FIRST_PERSON;
    }

    public double getFov() {
        return minecraft.options.fov().get();
    }
}
