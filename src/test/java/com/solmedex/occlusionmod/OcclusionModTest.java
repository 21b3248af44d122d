package com.solmedex.occlusionmod;

import static com.solmedex.occlusionmod.OcclusionCache.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class OcclusionModTest {
    final Minecraft client = Minecraft.getInstance();
    final BlockPos wall = new BlockPos(0, 64, 2), hidden = new BlockPos(0, 64, 4);

    {
        client.level = new ClientLevel();
        client.level.blocks.add(wall);
        client.level.blocks.add(hidden);
        client.player = new Player();
    }

    @Test
    void thresholdsAreStrict() {
        updateSnapshot(Vec3.ZERO, 0, 0);
        assertFalse(needsUpdate(new Vec3(0.5, 0, 0), 3, -3));
        assertTrue(needsUpdate(new Vec3(0.51, 0, 0), 0, 0));
        assertTrue(needsUpdate(Vec3.ZERO, 3.1f, 0));
        assertTrue(needsUpdate(Vec3.ZERO, 0, 3.1f));
    }

    @Test
    void onlyANearBlockBehindAnotherIsOccluded() {
        Vec3 eye = new Vec3(0.5, 64.5, 0.5);
        assertTrue(RaycastOcclusionHelper.isOccluded(hidden, eye));
        assertFalse(RaycastOcclusionHelper.isOccluded(wall, eye));
        assertFalse(RaycastOcclusionHelper.isOccluded(hidden, new Vec3(0.5, 64.5, -40)));
        client.level = null;
        assertFalse(RaycastOcclusionHelper.isOccluded(hidden, eye));
    }
}
