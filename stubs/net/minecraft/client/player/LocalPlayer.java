// Stand-in for the game's own player.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Entity {
    public LocalPlayer(Vec3 position, float yRot, float xRot) {
        super(position, yRot, xRot);
    }
}
