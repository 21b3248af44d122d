// Stand-in for Minecraft's client: one instance; tick() runs the handlers hooked at its end.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final Thread thread = Thread.currentThread();
    public ClientLevel level;
    public Player player;
    public final Options options = new Options(new AtomicInteger(12));
    public boolean paused;
    public final List<Callable<?>> tickTail = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Always the player here; the game returns its separate camera entity, which can differ.
     */
    public Player getCameraEntity() {
        return player;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == thread;
    }

    public boolean isPaused() {
        return paused;
    }

    public void tick() throws Exception {
        for (Callable<?> handler : tickTail) handler.call();
    }
}
