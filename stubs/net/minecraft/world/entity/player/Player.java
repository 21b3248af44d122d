// Stand-in for Minecraft's player: a feet position and a rotation.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Player {
    private Vec3 feet = Vec3.ZERO;
    private float yRot, xRot;

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        feet = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Ignores partialTick and crouching; the game interpolates and lowers the eye when crouched.
     */
    public Vec3 getEyePosition(float partialTick) {
        return new Vec3(feet.x(), feet.y() + 1.62, feet.z());
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(feet.x(), feet.y(), feet.z());
    }
}
