package com.solmedex.occlusionmod;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RaycastOcclusionHelper {
    private static final double MAX_CHECK_DISTANCE = 32.0;

    public static boolean isOccluded(BlockPos target, Vec3 cameraPos) {
        Minecraft client = Minecraft.getInstance();
        // With no world or camera entity there is nothing to raycast against, so the block counts
        // as visible.
        if (client.level == null || client.getCameraEntity() == null) return false;

        Vec3 blockCenter = Vec3.atCenterOf(target);
        // Squared distances avoid a square root: 32 blocks compares as 1024.
        if (cameraPos.distanceToSqr(blockCenter) > (MAX_CHECK_DISTANCE * MAX_CHECK_DISTANCE)) {
            return false; // Too far to raycast
        }

        ClipContext ctx = new ClipContext(
            cameraPos,
            blockCenter,
            ClipContext.Block.VISUAL, // ignore flowers/grass/etc (blocks that don’t occlude visually)
            ClipContext.Fluid.NONE, // ignore fluids
            client.getCameraEntity()
        );

        BlockHitResult hit = client.level.clip(ctx);

        if (hit.getType() == HitResult.Type.MISS) {
            return false; // Line of sight clear
        }

        // The ray ends at the block's centre, so hitting the target first means nothing stood in
        // front of it.
        if (hit.getBlockPos().equals(target)) {
            return false; // Hit the target block
        }

        return true; // Hit something else before reaching target
    }
}
