/*
 * Registers client rendering extensions for the sculk fluid type when NeoForge fires its client
 * extension registration event. The anonymous extension returns the still and flowing texture
 * identifiers kept as constants in SculkFluidType and logs each lookup at debug level, so texture
 * resolution can be traced in the log.
 */
package de.bradenor.wardenrealm;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Dist.CLIENT limits this subscriber to the physical client, where the client fluid extension
 * interfaces are used.
 */
@EventBusSubscriber(modid = "wardenrealm", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        WardenRealm.LOGGER.info("[ClientEvents] RegisterClientExtensionsEvent gefeuert ✅");

        // Supplies still and flowing textures for the sculk fluid; applies only to the fluid types
        // passed below.
        event.registerFluidType(new IClientFluidTypeExtensions() {
            @Override
            public Identifier getStillTexture() {
                WardenRealm.LOGGER.debug("[ClientEvents] getStillTexture() -> {}", SculkFluidType.STILL_TEXTURE);
                return SculkFluidType.STILL_TEXTURE;
            }

            @Override
            public Identifier getFlowingTexture() {
                WardenRealm.LOGGER.debug("[ClientEvents] getFlowingTexture() -> {}", SculkFluidType.FLOW_TEXTURE);
                return SculkFluidType.FLOW_TEXTURE;
            }

            @Override
            public int getTintColor() {
                // 0xFFFFFFFF is opaque white in ARGB, so both textures are drawn in their own
                // colors without tinting.
                return 0xFFFFFFFF;
            }
        }, WardenRealm.SCULK_FLUID_TYPE.get());

        WardenRealm.LOGGER.info("[ClientEvents] ✅ SculkFluid Extensions registriert! Still={} Flow={}",
                SculkFluidType.STILL_TEXTURE, SculkFluidType.FLOW_TEXTURE);
    }
}
