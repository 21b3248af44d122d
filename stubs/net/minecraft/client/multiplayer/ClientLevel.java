// Stand-in for Minecraft's client world: a set of solid full blocks, all else air.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ClientLevel {
    public final Set<BlockPos> blocks = new LinkedHashSet<>();

    public boolean isEmptyBlock(BlockPos pos) {
        return !blocks.contains(pos);
    }

    // Walks the ray in steps of 1/100 block and hits the first solid block.
    public BlockHitResult clip(ClipContext ctx) {
        var from = ctx.from();
        var to = ctx.to();
        int steps = (int) (from.distanceTo(to) * 100) + 1;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.x() + (to.x() - from.x()) * t,
                    from.y() + (to.y() - from.y()) * t, from.z() + (to.z() - from.z()) * t);
            if (blocks.contains(pos)) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, null);
    }
}
