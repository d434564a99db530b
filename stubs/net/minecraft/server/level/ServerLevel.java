// Host stand-in: see README.md.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.BlockEvent;

/** A map of positions to block states (air elsewhere) and a list of entities; no sound or particles. */
public class ServerLevel extends Level {
    public final Random random = new Random();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public long getGameTime() {
        return server.getGameTime();
    }

    /**
     * Fixed heights for every dimension, whereas the game reads them from each dimension's type.
     */
    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 319;
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Stores any position and always returns true; the game's setBlock returns false outside
        // the build height and places nothing.
        blocks.put(pos.immutable(), state);
        if ((flags & 1) != 0) {
            server.getEventBus().post(new BlockEvent.NeighborNotifyEvent(this, pos, state));
        }
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public List<Entity> players() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).toList();
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public void playSound(Entity player, BlockPos pos, Identifier sound, SoundSource source, float volume, float pitch) {
    }

    public void sendParticles(Identifier particle, double x, double y, double z, int count,
                              double xDist, double yDist, double zDist, double speed) {
    }
}
