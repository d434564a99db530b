// Host stand-in: see README.md.
package net.minecraft.world.level.block.state;

import java.util.Objects;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        Objects.requireNonNull(properties.id, "Block id not set");
        this.properties = properties;
    }

    @Override
    public String toString() {
        // Gives the bare id, where Minecraft wraps it as Block{id}.
        return properties.id.location().toString();
    }

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    /** No light, mining or hardness here: strength, requiresCorrectToolForDrops and lightLevel keep nothing. */
    public static class Properties {
        ResourceKey<Block> id;
        boolean replaceable;
        boolean hasCollision = true;

        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            // Copies only the replaceable and collision flags, since no other setting is kept
            // here.
            Properties copy = new Properties();
            copy.replaceable = block.properties.replaceable;
            copy.hasCollision = block.properties.hasCollision;
            return copy;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }
    }
}
