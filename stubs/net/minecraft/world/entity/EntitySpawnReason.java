// Host stand-in: see README.md.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, COMMAND
}
