/*
 * Tests that boot the mod once through Main.load, which hooks its tick handlers onto the shared
 * Minecraft singleton, then check the occlusion cache and raycast helper against a world of two
 * blocks. The wall sits between the player's start and the hidden block along +z; tick moves the
 * player and runs the hooked handlers. Cache state is static and carries over between tests.
 */
package com.solmedex.occlusionmod;

import static com.solmedex.occlusionmod.OcclusionCache.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OcclusionModTest {
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    final Minecraft client = Minecraft.getInstance();
    final BlockPos wall = new BlockPos(0, 64, 2), hidden = new BlockPos(0, 64, 4);

    {
        // Runs for each test, since JUnit makes a new instance per test by default, undoing the
        // null level or player that earlier tests leave.
        client.level = new ClientLevel();
        client.level.blocks.add(wall);
        client.level.blocks.add(hidden);
        client.player = new Player();
    }

    @BeforeAll
    static void load() throws Exception {
        PrintStream err = System.err;
        // Captures stderr so the init message can be checked later.
        System.setErr(new PrintStream(log));
        Main.load();
        System.setErr(err);
    }

    void tick(double x, float yaw) throws Exception {
        client.player.moveTo(x, 64, 0.5, yaw, 0);
        client.tick();
    }

    @Test
    void loadingStartsTheModAndHooksOneTickHandler() {
        assertTrue(log.toString().contains("Occlusion Culling Mod initialized"));
        assertEquals(1, client.tickTail.size());
    }

    @Test
    void aTickRescansPastTheThresholdUnpausedWithAPlayer() throws Exception {
        tick(0.5, 0);
        assertTrue(isOccluded(hidden));
        assertFalse(isOccluded(wall));
        client.level.blocks.remove(hidden);
        // Under the 0.5 block and 3 degree limits, then paused, then with no player: none of these
        // three ticks may rescan, so the removed block still reads as occluded.
        tick(0.8, 2);
        client.paused = true;
        tick(9, 0);
        client.paused = false;
        client.player = null;
        client.tick();
        assertTrue(isOccluded(hidden));
        client.player = new Player();
        tick(0.5, 6);
        assertFalse(isOccluded(hidden));
    }

    @Test
    void thresholdsAreStrict() {
        // Values equal to the limits do not trigger an update; just past them does.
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
