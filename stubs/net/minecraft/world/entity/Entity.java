// Stand-in for the game's entities: a position and a rotation in degrees (yaw 0 faces +Z).
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Vec3 position;
    private final float yRot;
    private final float xRot;

    public Entity(Vec3 position, float yRot, float xRot) {
        this.position = position;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }
}
