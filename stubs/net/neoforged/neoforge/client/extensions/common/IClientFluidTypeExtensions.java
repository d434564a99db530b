// Host stand-in: see README.md.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.Identifier;

public interface IClientFluidTypeExtensions {
    /**
     * Abstract here; NeoForge gives these methods defaults.
     */
    Identifier getStillTexture();

    Identifier getFlowingTexture();

    int getTintColor();
}
