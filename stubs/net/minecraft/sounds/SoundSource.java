// Host stand-in: see README.md.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
