// Stand-in for Minecraft's ray hit on a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(HitResult.Type getType, BlockPos getBlockPos) {
}
