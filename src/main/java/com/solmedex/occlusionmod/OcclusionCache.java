/*
 * Keeps a shared record of block positions judged occluded, plus the camera position and rotation
 * at the last refresh. Callers use needsUpdate to decide when to rebuild the record and
 * updateSnapshot to set the new baseline.
 */
package com.solmedex.occlusionmod;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class OcclusionCache {
    private static final ConcurrentHashMap<BlockPos, Boolean> cache = new ConcurrentHashMap<>();
    private static Vec3 lastCameraPos = Vec3.ZERO;
    private static float lastYaw = 0f;
    private static float lastPitch = 0f;

    // Thresholds to trigger cache refresh
    public static double POS_THRESHOLD = 0.5;       // 0.5 block
    public static float ROT_THRESHOLD = 3.0f;       // 3 degrees

    public static boolean isOccluded(BlockPos pos) {
        return cache.getOrDefault(pos, false);
    }

    /**
     * Only occluded positions are stored, and a false result removes the key, so a missing entry
     * and a false result both read as not occluded.
     */
    public static void setOccluded(BlockPos pos, boolean occluded) {
        if (occluded) {
            cache.put(pos, true);
        } else {
            cache.remove(pos);
        }
    }

    public static boolean needsUpdate(Vec3 cameraPos, float yaw, float pitch) {
        double moved = cameraPos.distanceTo(lastCameraPos);
        float yawDelta = Math.abs(yaw - lastYaw);
        float pitchDelta = Math.abs(pitch - lastPitch);
        // Example: moving 0.6 blocks without turning gives 0.6 > 0.5, so an update is due, while a
        // 2-degree turn alone is not.
        return moved > POS_THRESHOLD || yawDelta > ROT_THRESHOLD || pitchDelta > ROT_THRESHOLD;
    }

    public static void updateSnapshot(Vec3 cameraPos, float yaw, float pitch) {
        lastCameraPos = cameraPos;
        lastYaw = yaw;
        lastPitch = pitch;
    }

    public static void clear() {
        cache.clear();
    }
}
