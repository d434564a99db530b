/*
 * Fluid type for the sculk fluid. It passes its properties to FluidType and logs on creation. Its
 * two texture identifiers are public constants that ClientEvents returns from the client fluid
 * extension.
 */
package de.bradenor.wardenrealm;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidType;

public class SculkFluidType extends FluidType {
    public static final Identifier STILL_TEXTURE =
            Identifier.fromNamespaceAndPath("wardenrealm", "block/sculk_fluid_still");
    public static final Identifier FLOW_TEXTURE =
            Identifier.fromNamespaceAndPath("wardenrealm", "block/sculk_fluid_flow");

    public SculkFluidType(Properties properties) {
        super(properties);
        WardenRealm.LOGGER.info("[SculkFluidType] ✅ FluidType erstellt. STILL={} FLOW={}",
                STILL_TEXTURE, FLOW_TEXTURE);
    }
}
