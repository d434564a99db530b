// Host stand-in: see README.md.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
    private final Level level;
    private final LevelChunk chunk;

    protected ChunkEvent(Level level, LevelChunk chunk) {
        this.level = level;
        this.chunk = chunk;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Typed as Object here, while NeoForge returns a ChunkAccess, so callers must cast.
     */
    public Object getChunk() {
        return chunk;
    }

    public static class Load extends ChunkEvent {
        public Load(Level level, LevelChunk chunk) {
            super(level, chunk);
        }
    }
}
