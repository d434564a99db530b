// Host stand-in: see README.md.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleTypes {
    /**
     * Only an id here, not a particle type as in the game.
     */
    public static final Identifier SCULK_CHARGE_POP = Identifier.withDefaultNamespace("sculk_charge_pop");
}
