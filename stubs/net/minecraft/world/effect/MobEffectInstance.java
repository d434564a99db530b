// Host stand-in: see README.md.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

/**
 * Duration never counts down here, unlike Minecraft's effect instance.
 */
public record MobEffectInstance(Identifier effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
