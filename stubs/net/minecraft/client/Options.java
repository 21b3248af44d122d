// Stand-in for Minecraft's client options: the render distance in chunks.
package net.minecraft.client;

import java.util.concurrent.atomic.AtomicInteger;

public record Options(AtomicInteger renderDistance) {
}
