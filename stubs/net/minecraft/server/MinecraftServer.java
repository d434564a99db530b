// Host stand-in: see README.md.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Loads the mods, holds the levels and one player, and runs console commands. */
public class MinecraftServer {
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final IEventBus modBus = BusBuilder.builder().build();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<Path> modRoots;
    private final ServerPlayer player;
    private long gameTime;

    public MinecraftServer(Dist dist) throws Exception {
        List.of(Blocks.AIR, Items.BUCKET, EntityType.WARDEN); // vanilla content registers itself on class init
        modRoots = ModLoader.load(dist, modBus, eventBus);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        // Besides the overworld, only dimensions with a JSON file under a mod's data folder get a
        // level, named from the folder and file, so data/wardenrealm/dimension/warden_depths.json
        // becomes wardenrealm:warden_depths; the nether and end that the game always creates are
        // absent.
        for (Path file : modFiles("data/[^/]+/dimension/[^/]+\\.json")) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(
                    file.getParent().getParent().getFileName().toString(), file.getFileName().toString().replace(".json", "")));
            levels.put(key, new ServerLevel(this, key));
        }
        player = new ServerPlayer(getLevel(Level.OVERWORLD));
        player.setPos(0.5, 64, 0.5);
        getLevel(Level.OVERWORLD).addFreshEntity(player);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        boolean client = List.of(args).contains("--client");
        MinecraftServer server = new MinecraftServer(client ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        if (client) {
            System.out.println(server.startClient());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(server.command(line));
            }
        }
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public long getGameTime() {
        return gameTime;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** The client's part: posts RegisterClientExtensionsEvent, then shows the fluid textures and creative tabs. */
    @SuppressWarnings("unchecked")
    public String startClient() throws IOException {
        // This stub posts the event on the mod bus whatever the Dist, whereas NeoForge fires it
        // only on a client.
        var extensions = modBus.post(new RegisterClientExtensionsEvent());
        for (Path file : modFiles("assets/[^/]+/lang/en_us\\.json")) {
            Component.LANGUAGE.putAll(new Gson().fromJson(Files.readString(file), Map.class));
        }
        List<String> lines = new ArrayList<>();
        Registry.get(NeoForgeRegistries.FLUID_TYPES).entries().forEach((id, type) -> {
            var client = extensions.getFluidType(type);
            lines.add("fluid type " + id + (client == null ? ": no client extensions" : ": still "
                    + texture(client.getStillTexture()) + ", flowing " + texture(client.getFlowingTexture())));
        });
        Registry.get(Registries.CREATIVE_MODE_TAB).entries().forEach((id, tab) ->
                lines.add("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\": "
                        + tab.getDisplayItems().stream().map(Item::toString).collect(Collectors.joining(", "))));
        return String.join("\n", lines);
    }

    private String texture(Identifier id) {
        String file = "assets/" + id.namespace() + "/textures/" + id.path() + ".png";
        boolean found = modRoots.stream().anyMatch(root -> Files.exists(root.resolve(file)));
        return id + " (" + file + (found ? ")" : ", missing)");
    }

    private List<Path> modFiles(String pattern) throws IOException {
        List<Path> found = new ArrayList<>();
        for (Path root : modRoots) {
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(file -> root.relativize(file).toString().matches(pattern)).forEach(found::add);
            }
        }
        return found;
    }

    /** Runs one console command and returns what it printed. */
    public String command(String line) {
        String[] args = line.trim().split("\\s+");
        ServerLevel level = (ServerLevel) player.level();
        try {
            return switch (args[0]) {
                case "setblock" -> {
                    BlockPos pos = pos(args, 1);
                    level.setBlock(pos, lookup(Registries.BLOCK, args[4]).defaultBlockState(), 3);
                    yield "set " + pos + " to " + level.getBlockState(pos);
                }
                case "block" -> pos(args, 1) + ": " + level.getBlockState(pos(args, 1));
                case "give" -> {
                    int count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
                    player.setMainHandItem(new ItemStack(lookup(Registries.ITEM, args[1]), count));
                    yield "holding " + player.getMainHandItem();
                }
                case "use" -> {
                    BlockPos pos = pos(args, 1);
                    var stack = player.getMainHandItem();
                    boolean canceled = eventBus.post(new PlayerInteractEvent.RightClickBlock(player, pos, stack)).isCanceled();
                    // The bucket always empties into the block above the clicked one, whatever
                    // face was hit, where the game places the fluid against the clicked face.
                    if (!canceled && stack.getItem() instanceof BucketItem bucket) {
                        bucket.emptyContents(level, pos.above());
                    }
                    yield "used on " + pos + ", holding " + player.getMainHandItem();
                }
                case "tp" -> {
                    BlockPos pos = pos(args, 1);
                    player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                    yield "teleported to " + pos;
                }
                case "tick" -> {
                    int count = args.length > 1 ? Integer.parseInt(args[1]) : 1;
                    for (int i = 0; i < count; i++) {
                        tick();
                    }
                    yield "ticked " + count + ", game time " + gameTime;
                }
                case "summon" -> {
                    var entity = lookup(Registries.ENTITY_TYPE, args[1]).create(level, EntitySpawnReason.COMMAND);
                    BlockPos pos = pos(args, 2);
                    entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                    level.addFreshEntity(entity);
                    yield "summoned " + entity.getType() + " at " + pos;
                }
                case "kill" -> {
                    var type = lookup(Registries.ENTITY_TYPE, args[1]);
                    var killed = level.getAllEntities().stream().filter(e -> e.getType() == type).toList();
                    for (var entity : killed) {
                        if (entity instanceof LivingEntity living) {
                            // A canceled LivingDeathEvent is ignored and the entity is removed
                            // anyway, whereas in the game cancelling it keeps the entity alive.
                            eventBus.post(new LivingDeathEvent(living));
                        }
                        level.getAllEntities().remove(entity);
                    }
                    yield "killed " + killed.size() + " " + type;
                }
                case "forceload" -> {
                    // Shifting by 4 turns block coordinates into chunk coordinates, so 15 15 gives
                    // chunk 0 0; a new LevelChunk is posted each time, in the level the player is
                    // in.
                    var chunk = new ChunkPos(Integer.parseInt(args[1]) >> 4, Integer.parseInt(args[2]) >> 4);
                    eventBus.post(new ChunkEvent.Load(level, new LevelChunk(level, chunk)));
                    yield "loaded chunk " + chunk.x() + " " + chunk.z();
                }
                case "entities" -> level.getAllEntities().stream().map(e -> e.getType() + " at " + e.blockPosition()
                        + (e instanceof ItemEntity item ? " holding " + item.getItem() : "")).collect(Collectors.joining("\n"));
                case "player" -> "player in " + level.dimension() + " at " + player.blockPosition() + ", holding "
                        + player.getMainHandItem() + ", effects " + player.getActiveEffects().stream()
                        .map(e -> e.effect() + " " + e.duration()).toList() + ", motion " + player.getDeltaMovement();
                default -> "unknown command: " + args[0];
            };
        } catch (RuntimeException e) {
            return "error: " + e.getMessage();
        }
    }

    /**
     * Each tick only calls entityInside for the block at every entity's feet and posts
     * LevelTickEvent.Post for each level; there is no movement, no Pre event and no server tick
     * event as in NeoForge.
     */
    private void tick() {
        gameTime++;
        for (ServerLevel level : levels.values()) {
            for (var entity : List.copyOf(level.getAllEntities())) {
                var feet = entity.blockPosition();
                var state = level.getBlockState(feet);
                state.getBlock().entityInside(state, level, feet, entity);
            }
            eventBus.post(new LevelTickEvent.Post(level));
        }
    }

    private static BlockPos pos(String[] args, int first) {
        return new BlockPos(Integer.parseInt(args[first]), Integer.parseInt(args[first + 1]), Integer.parseInt(args[first + 2]));
    }

    private <T> T lookup(ResourceKey<? extends Registry<T>> registry, String id) {
        T value = Registry.get(registry).getValue(Identifier.parse(id));
        if (value == null) {
            throw new IllegalArgumentException("unknown " + registry.location().path() + " " + id);
        }
        return value;
    }
}
