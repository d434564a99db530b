// Host stand-in: see README.md.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    /**
     * Abstract in this stub, unlike the game's Level, which reads and writes its chunks itself.
     */
    public abstract BlockState getBlockState(BlockPos pos);

    public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);

    public abstract boolean isClientSide();
}
