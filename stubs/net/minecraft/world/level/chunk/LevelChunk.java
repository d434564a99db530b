// Host stand-in: see README.md.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;

    public LevelChunk(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public BlockState getBlockState(BlockPos pos) {
        // Reads any position through the level, not this chunk's own sections.
        return level.getBlockState(pos);
    }

    public void setBlockState(BlockPos pos, BlockState state, int flags) {
        level.setBlock(pos, state, flags & ~1);
    }
}
