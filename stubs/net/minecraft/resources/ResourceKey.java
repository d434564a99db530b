// Host stand-in: see README.md.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new ResourceKey<>(registry, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
        return new ResourceKey<>(null, location);
    }

    /**
     * Prints only the id; the game's key also names its registry.
     */
    @Override
    public String toString() {
        return location.toString();
    }
}
