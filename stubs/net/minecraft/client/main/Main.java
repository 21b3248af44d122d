// Stand-in for the game's start: load() does Fabric Loader's and Mixin's part from the mod's JSON
// files; main() then plays a scene file.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmedex.occlusionmod.OcclusionCache;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    /**
     * Takes a scene file path, unlike the game's main, which parses launch options and starts the
     * client.
     */
    public static void main(String[] args) throws Exception {
        load();
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel();
        client.player = new Player();
        Scanner scene = new Scanner(Path.of(args[0])).useLocale(Locale.ROOT);
        while (scene.hasNext()) {
            if (scene.next().equals("block")) {
                client.level.blocks.add(new BlockPos(scene.nextInt(), scene.nextInt(), scene.nextInt()));
                continue;
            }
            client.player.moveTo(scene.nextDouble(), scene.nextDouble(), scene.nextDouble(), scene.nextFloat(), scene.nextFloat());
            client.tick();
            for (BlockPos pos : client.level.blocks) {
                System.out.println(pos + (OcclusionCache.isOccluded(pos) ? " occluded" : " visible"));
            }
        }
    }

    public static void load() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (var name : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(name.getAsString());
            for (var mixinName : config.getAsJsonArray("client")) {
                var mixin = Class.forName(config.get("package").getAsString() + "." + mixinName.getAsString());
                var instance = mixin.getConstructor().newInstance();
                for (var method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Registers only @Inject methods on tick at TAIL; Mixin would apply every
                    // injection.
                    if (inject != null && inject.method()[0].equals("tick") && inject.at()[0].value().equals("TAIL")) {
                        method.setAccessible(true);
                        Minecraft.getInstance().tickTail.add(() -> method.invoke(instance, new CallbackInfo("tick", false)));
                    }
                }
            }
        }
    }

    private static JsonObject read(String resource) {
        return new JsonParser().parse(new InputStreamReader(Main.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }
}
