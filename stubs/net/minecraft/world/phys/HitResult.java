// Stand-in for Minecraft's ray hit.
package net.minecraft.world.phys;

public class HitResult {
    public enum Type { MISS, BLOCK }
}
