/*
 * Client entry point that only logs a message when the client initializes and registers nothing
 * itself.
 */
package com.solmedex.occlusionmod;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OcclusionMod implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("occlusion-mod");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Occlusion Culling Mod initialized successfully on the client side!");
    }
}
