/*
 * Server-side gameplay for the Warden Depths dimension: an item drop when the Ender Dragon dies,
 * lighting a portal in a reinforced deepslate frame with the Warden Key, collapsing it when its
 * frame changes, entering by standing in the portal, returning with an echo shard on a sculk
 * catalyst, periodic warden spawns near players, and rewriting Nether blocks in chunks as they
 * load. The static handlers share the WARDEN_DEPTHS key and the PORTAL_TICKS map. Entry works by
 * polling player positions on overworld ticks, not through block collision. WardenPortalShape
 * finds, fills and removes the portal blocks.
 */
package de.bradenor.wardenrealm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "wardenrealm")
public class CommonEvents {

    /**
     * Compared against level dimensions and travel targets throughout this class. If no level with
     * this id is loaded, getLevel returns null, which both teleport paths check for.
     */
    public static final ResourceKey<Level> WARDEN_DEPTHS =
            ResourceKey.create(
                    Registries.DIMENSION,
                    Identifier.fromNamespaceAndPath("wardenrealm", "warden_depths"));

    /**
     * Ticks each player has spent in a portal, keyed by UUID and changed only by the overworld
     * tick handler. An entry is removed when the player is seen outside a portal or when the
     * threshold is reached.
     */
    private static final HashMap<UUID, Integer> PORTAL_TICKS = new HashMap<>();
    /**
     * Each poll adds 5, so the totals go 5, 10, 15, 20 and the teleport happens on the fourth
     * consecutive poll that finds the player in a portal, 15 ticks after the first one.
     */
    private static final int PORTAL_TRAVEL_TICKS = 20; // 1 Sekunde (+ 5 Ticks Polling)

    // =====================
    //   Dragon Core Drop
    // =====================
    @SubscribeEvent
    public static void onDragonDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof EnderDragon dragon)) return;

        // Client-side deaths are skipped, so only the server spawns the item.
        if (!(dragon.level() instanceof ServerLevel level)) return;

        // Exactly one Dragon Core is dropped per death, at the dragon's position.
        ItemStack stack = new ItemStack(WardenRealm.DRAGON_CORE.get());

        ItemEntity drop = new ItemEntity(
                level,
                dragon.getX(),
                dragon.getY(),
                dragon.getZ(),
                stack);

        level.addFreshEntity(drop);

        WardenRealm.LOGGER.info("Dragon Core dropped!");
    }

    // =====================
    //   Portal Aktivierung: Reinforced Deepslate + Warden Key
    // =====================
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        ItemStack heldItem = event.getItemStack();
        BlockPos pos = event.getPos();

        // The key must be in the hand used, and the clicked block itself must be reinforced
        // deepslate, because WardenPortalShape.find searches for the frame starting from that
        // position.
        if (!heldItem.is(WardenRealm.WARDEN_KEY.get())) return;
        if (!level.getBlockState(pos).is(Blocks.REINFORCED_DEEPSLATE)) return;

        WardenPortalShape shape = WardenPortalShape.find(level, pos);

        // A null shape means no valid frame was found. The fire-extinguish sound is the only
        // feedback, and the key is not consumed.
        if (shape == null) {
            WardenRealm.LOGGER.info("[CommonEvents] Kein gueltiger Portal-Rahmen bei {}", pos);
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0f, 1.0f);
            return;
        }

        shape.fill();

        level.playSound(null, pos, SoundEvents.WARDEN_EMERGE, SoundSource.BLOCKS, 1.0f, 0.5f);
        level.sendParticles(
                ParticleTypes.SCULK_CHARGE_POP,
                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                30, 0.5, 1.0, 0.5, 0.05);

        // One key is consumed per successful activation.
        heldItem.shrink(1);
        // Cancelling stops the normal right-click handling of the item and block from also
        // running.
        event.setCanceled(true);

        WardenRealm.LOGGER.info("[CommonEvents] Portal aktiviert bei {}!", pos);
    }

    // =====================
    //   Portal bricht wenn Frame-Block abgebaut wird
    // =====================
    @SubscribeEvent
    public static void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        // pos is the block whose state changed and event.getState() is its new state.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();

        // Frame-Block steht noch: nichts zu tun
        if (event.getState().is(Blocks.REINFORCED_DEEPSLATE)) return;

        // Pruefe alle 6 Nachbarn nach Portal-Bloecken
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.relative(dir);
            BlockState neighborState = level.getBlockState(neighborPos);

            // Only neighbours that are portal blocks matter, and there can be up to six of them.
            if (!neighborState.is(WardenRealm.WARDEN_PORTAL_BLOCK.get())) continue;

            // Portal-Achse bestimmen
            Direction.Axis axis =
                    neighborState.getValue(BlockStateProperties.HORIZONTAL_AXIS);

            // Portal-Ebene pruefen
            int portalPlane = axis == Direction.Axis.X
                    ? neighborPos.getZ() : neighborPos.getX();
            // A portal on the X axis lies in a plane of constant Z, and on the other axis in a
            // plane of constant X. Example: for an X-axis portal at z=10, a change at (5,65,10)
            // shares the plane and collapses it, while one at (5,64,11) is skipped.
            int changedPlane = axis == Direction.Axis.X
                    ? pos.getZ() : pos.getX();

            // Nur wenn der abgebaute Block auf derselben Ebene lag
            if (portalPlane != changedPlane) continue;

            WardenRealm.LOGGER.info("[CommonEvents] Frame broken at {} -> collapsing portal", pos);
            // Removes the whole connected portal starting from this neighbour. If several
            // neighbours qualify, it is called once for each of them.
            WardenPortalShape.removeConnectedPortal(level, neighborPos);
        }
    }

    // =====================
    //   Warden Depths betreten: Darkness + Blindness
    // =====================
    @SubscribeEvent
    public static void onPlayerChangeDimension(EntityTravelToDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Runs before travel, only for server players heading to the Warden Depths.
        if (!event.getDimension().equals(WARDEN_DEPTHS)) return;

        // Darkness lasts 600 ticks (30 s) and blindness lasts 60 ticks (3 s), both at amplifier 0,
        // with ambient and visibility both set to false.
        player.addEffect(new MobEffectInstance(
                MobEffects.DARKNESS, 600, 0, false, false));
        player.addEffect(new MobEffectInstance(
                MobEffects.BLINDNESS, 60, 0, false, false));

        WardenRealm.LOGGER.info("Darkness applied in Warden Depths!");
    }

    // =====================
    //   Warden Depths Return-Portal: Echo Shard auf Sculk Catalyst
    // =====================
    @SubscribeEvent
    public static void onReturnPortal(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel currentLevel)) return;
        // Only active inside the Warden Depths, so a catalyst in the overworld does nothing.
        if (!currentLevel.dimension().equals(WARDEN_DEPTHS)) return;

        ItemStack heldItem = event.getItemStack();
        BlockPos pos = event.getPos();

        if (!heldItem.is(Items.ECHO_SHARD)) return;
        if (!currentLevel.getBlockState(pos).is(Blocks.SCULK_CATALYST)) return;

        // The return trip always goes to the overworld, wherever the player entered from.
        ServerLevel overworld = currentLevel.getServer().getLevel(Level.OVERWORLD);
        if (overworld == null) return;

        currentLevel.playSound(null, pos, SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.BLOCKS, 1.0f, 1.5f);
        currentLevel.sendParticles(
                ParticleTypes.SCULK_CHARGE_POP,
                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                30, 0.3, 0.5, 0.3, 0.05);

        // Set.of() marks no coordinates as relative, so the player lands at the same x, y and z in
        // the overworld, keeping yaw and pitch.
        player.teleportTo(overworld,
                player.getX(), player.getY(), player.getZ(),
                Set.of(),
                player.getYRot(), player.getXRot(),
                true);

        // heldItem is still the stack from the player's hand, so one shard is taken from it after
        // the teleport.
        heldItem.shrink(1);
        event.setCanceled(true);

        WardenRealm.LOGGER.info("Player returned to Overworld!");
    }

    // =====================
    //   Warden im Warden Depth spawnen
    // =====================
    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.dimension().equals(WARDEN_DEPTHS)) return;
        if (level.players().isEmpty()) return;
        // Runs once every 600 game ticks (30 s at 20 ticks per second), and only while players are
        // present.
        if (level.getGameTime() % 600 != 0) return;

        // One warden is spawned per player each interval, so the number of wardens grows with the
        // number of players.
        level.players().forEach(p -> {
            if (!(p instanceof ServerPlayer sp)) return;

            Warden warden = EntityType.WARDEN.create(level, EntitySpawnReason.NATURAL);
            if (warden != null) {
                // nextInt(30) - 15 gives an offset from -15 to 14 on X and Z. For example, 0 gives
                // -15 and 29 gives +14. Y stays at the player's height.
                warden.setPos(
                        sp.getX() + (level.random.nextInt(30) - 15),
                        sp.getY(),
                        sp.getZ() + (level.random.nextInt(30) - 15));
                level.addFreshEntity(warden);
            }
        });
    }

    // =====================
    //   Overworld Portal-Erkennung alle 5 Ticks
    // =====================
    @SubscribeEvent
    public static void onOverworldTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.dimension().equals(Level.OVERWORLD)) return;
        // Polls every 5 game ticks, which matches the increment of 5 used in the merge below.
        if (level.getGameTime() % 5 != 0) return;

        // Iterates over a copy so that teleporting a player out of this level during the loop does
        // not change the list being iterated.
        var players = new ArrayList<>(level.players());
        players.forEach(p -> {
            if (!(p instanceof ServerPlayer player)) return;
            // Riding players are skipped before the reset, so their counter stays as it is until
            // they dismount.
            if (player.isPassenger()) return;

            BlockPos feet = player.blockPosition();
            // Checks the blocks at both feet and head height, so a player whose feet stand just
            // below the portal still counts.
            boolean inPortal = level.getBlockState(feet)
                    .is(WardenRealm.WARDEN_PORTAL_BLOCK.get())
                    || level.getBlockState(feet.above())
                            .is(WardenRealm.WARDEN_PORTAL_BLOCK.get());

            if (!inPortal) {
                PORTAL_TICKS.remove(player.getUUID());
                return;
            }

            // merge inserts 5 for a new player or adds 5 to the stored total, and returns the new
            // total.
            int ticks = PORTAL_TICKS.merge(player.getUUID(), 5, Integer::sum);

            if (ticks >= PORTAL_TRAVEL_TICKS) {
                // The counter is cleared before the lookup. If the dimension is missing, the count
                // starts again from zero, and the warning repeats every 20 ticks while the player
                // stands in the portal.
                PORTAL_TICKS.remove(player.getUUID());

                ServerLevel target = level.getServer().getLevel(WARDEN_DEPTHS);
                if (target == null) {
                    WardenRealm.LOGGER.warn("[CommonEvents] Dimension warden_depths nicht gefunden!");
                    return;
                }

                // Keeps the player's coordinates and rotation, so the arrival point in the Warden
                // Depths matches the overworld position.
                player.teleportTo(target,
                        player.getX(), player.getY(), player.getZ(),
                        Set.of(),
                        player.getYRot(), player.getXRot(),
                        true);

                WardenRealm.LOGGER.info("[CommonEvents] {} -> Warden Depths teleportiert",
                        player.getName().getString());
            }
        });
    }

    // =====================
    //   Terrain Transformation
    // =====================
    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.dimension().equals(WARDEN_DEPTHS)) return;
        // Only full LevelChunks are processed, and only in the Warden Depths.
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;

        int minY = level.getMinY();
        int maxY = level.getMaxY();
        int baseX = chunk.getPos().getMinBlockX();
        int baseZ = chunk.getPos().getMinBlockZ();

        BlockState deepslate = Blocks.DEEPSLATE.defaultBlockState();
        BlockState sculk = Blocks.SCULK.defaultBlockState();
        BlockState sculkVein = Blocks.SCULK_VEIN.defaultBlockState();
        // createLegacyBlock turns the source fluid state into the block state of a full sculk
        // fluid source.
        BlockState sculkFluid = WardenRealm.SCULK_FLUID_SOURCE.get()
                .defaultFluidState().createLegacyBlock();

        // One mutable position is reused for every block in the scan to avoid an allocation per
        // position.
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Scans every column of the chunk from getMinY() up to, but not including,
                // getMaxY().
                for (int y = minY; y < maxY; y++) {
                    mpos.set(baseX + x, y, baseZ + z);
                    BlockState state = chunk.getBlockState(mpos);
                    BlockState replacement = null;

                    if (state.is(Blocks.NETHERRACK)) {
                        replacement = deepslate;
                    } else if (state.is(Blocks.BEDROCK)) {
                        replacement = sculk;
                    } else if (state.is(Blocks.LAVA) || state.is(Blocks.WATER)
                            || state.getFluidState().getType() == Fluids.LAVA
                            || state.getFluidState().getType() == Fluids.FLOWING_LAVA
                            || state.getFluidState().getType() == Fluids.WATER
                            || state.getFluidState().getType() == Fluids.FLOWING_WATER) {
                        replacement = sculkFluid;
                    } else if (state.is(Blocks.NETHER_QUARTZ_ORE) || state.is(Blocks.NETHER_GOLD_ORE)
                            || state.is(Blocks.ANCIENT_DEBRIS)) {
                        replacement = sculkVein;
                    }

                    // Converted blocks no longer match any case, so loading an already converted
                    // chunk again leaves its converted blocks unchanged.
                    if (replacement != null) {
                        chunk.setBlockState(mpos, replacement, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }
    }
}
