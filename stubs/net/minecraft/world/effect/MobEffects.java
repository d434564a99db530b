// Host stand-in: see README.md.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public class MobEffects {
    /**
     * Identifiers here, not Minecraft's effect holders.
     */
    public static final Identifier DARKNESS = Identifier.withDefaultNamespace("darkness");
    public static final Identifier BLINDNESS = Identifier.withDefaultNamespace("blindness");
}
