/*
 * After each client tick, if the camera has moved or turned past the cache thresholds, rebuilds
 * the occlusion cache. It clears the cache, stores the new camera snapshot, then raycasts from the
 * eye to every second non-empty block in a box around the player.
 */
package com.solmedex.occlusionmod.mixin;

import com.solmedex.occlusionmod.OcclusionCache;
import com.solmedex.occlusionmod.RaycastOcclusionHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class OcclusionTickMixin {

    @Inject(method = "tick", at = @At("TAIL"))
    private void onClientTick(CallbackInfo ci) {
        Minecraft client = Minecraft.getInstance();
        // Leaves the cache untouched when off the client thread, when there is no world or player,
        // or while paused.
        if (!client.isSameThread()) return;
        if (client.level == null || client.player == null) return;
        if (client.isPaused()) return;

        Player player = client.player;
        Vec3 cameraPos = player.getEyePosition(1.0f);

        // Get rotation (yaw/pitch)
        float yaw = player.getYRot();
        float pitch = player.getXRot();

        if (!OcclusionCache.needsUpdate(cameraPos, yaw, pitch)) {
            return; // Skip update if camera barely moved or rotated
        }

        // Clear old cache and refresh
        OcclusionCache.clear();
        // The snapshot is taken before the scan, so the next tick measures its movement from this
        // camera state.
        OcclusionCache.updateSnapshot(cameraPos, yaw, pitch);

        ClientLevel world = client.level;
        BlockPos playerPos = player.blockPosition();

        // Adjust scan range dynamically
        int renderDist = client.options.renderDistance().get();
        // Example: a render distance of 2 gives min(32, 48) = 32, so x and z run from -32 to 32 in
        // steps of 2, while 3 or more caps at 48.
        int range = Math.min(renderDist * 16, 48); // Limit to 48 blocks for perf
        for (int x = -range; x <= range; x += 2) {
            for (int z = -range; z <= range; z += 2) {
                for (int y = -20; y <= 20; y += 2) {
                    BlockPos pos = playerPos.offset(x, y, z);
                    if (world.isEmptyBlock(pos)) continue;

                    boolean occluded = RaycastOcclusionHelper.isOccluded(pos, cameraPos);
                    OcclusionCache.setOccluded(pos, occluded);
                }
            }
        }
    }
}
