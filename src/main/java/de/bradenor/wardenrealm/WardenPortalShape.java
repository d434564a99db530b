/*
 * Finds a vertical opening that is mostly bounded by reinforced deepslate around a clicked block,
 * fills it with warden portal blocks, and clears a connected portal again. find tries the X plane
 * and then the Z plane. In each plane, findInnerAir picks a passable start near the click, and
 * tryFloodFill collects the passable region in that plane. The region is accepted only if it has 6
 * to 500 blocks and at least 60% of its solid border is frame. An accepted shape keeps the level,
 * the inner positions and the axis, so fill can place portal blocks oriented to that axis.
 * removeConnectedPortal works independently, reading the axis stored in a portal block's state.
 */
package de.bradenor.wardenrealm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class WardenPortalShape {

    /**
     * Upper bound on flood-filled positions, so an opening that leaks into open space stops the
     * search instead of growing without limit.
     */
    private static final int MAX_PORTAL_BLOCKS = 500;

    private final Level level;
    /**
     * Positions collected by tryFloodFill in breadth-first order; fill places portal blocks only
     * at these.
     */
    private final List<BlockPos> innerBlocks;
    /**
     * X means the opening spans east-west at a fixed Z; Z means it spans north-south at a fixed X.
     */
    private final Direction.Axis axis;

    private WardenPortalShape(Level level, List<BlockPos> innerBlocks, Direction.Axis axis) {
        this.level = level;
        this.innerBlocks = innerBlocks;
        this.axis = axis;
    }

    // Findet Portal durch Flood-Fill von einem Berührungspunkt
    public static WardenPortalShape find(Level level, BlockPos clickedPos) {
        // X is tried first, so if both planes would give a valid shape at the same click, the
        // X-axis shape wins; null means neither plane did.
        for (Direction.Axis axis : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}) {
            BlockPos airStart = findInnerAir(level, clickedPos, axis);
            if (airStart != null) {
                WardenPortalShape shape = tryFloodFill(level, airStart, axis);
                if (shape != null) return shape;
            }
        }
        WardenRealm.LOGGER.info("[WardenPortalShape] Kein gültiger Rahmen gefunden bei {}", clickedPos);
        return null;
    }

    // Sucht innere Luft-Position relativ zum Klickpunkt
    private static BlockPos findInnerAir(Level level, BlockPos clicked, Direction.Axis axis) {
        // The search stays in the candidate plane: the two horizontal directions along the axis
        // plus up and down.
        Direction[] searchDirs = axis == Direction.Axis.X
                ? new Direction[]{Direction.EAST, Direction.WEST, Direction.UP, Direction.DOWN}
                : new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.UP, Direction.DOWN};
        // Erst direkte Nachbarn
        for (Direction d : searchDirs) {
            BlockPos neighbor = clicked.relative(d);
            // The first passable direct neighbour in searchDirs order wins, and the search widens
            // only when none is passable.
            if (isPassable(level, neighbor)) return neighbor;
        }
        // Dann 2-4 Blöcke weiter
        for (Direction d : searchDirs) {
            // Distances 2 to 4 are scanned fully in one direction before the next direction, so a
            // passable block 4 east is chosen over one 2 west.
            for (int i = 2; i <= 4; i++) {
                BlockPos neighbor = clicked.relative(d, i);
                if (isPassable(level, neighbor)) return neighbor;
            }
        }
        return null;
    }

    // Flood-Fill im Portal-Inneren dann Rahmen-Prüfung
    private static WardenPortalShape tryFloodFill(Level level, BlockPos start, Direction.Axis axis) {
        // The coordinate across the plane, shared by every position the fill accepts.
        int fixedCoord = axis == Direction.Axis.X ? start.getZ() : start.getX();

        Direction[] planeDirs = axis == Direction.Axis.X
                ? new Direction[]{Direction.EAST, Direction.WEST, Direction.UP, Direction.DOWN}
                : new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.UP, Direction.DOWN};

        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> innerBlocks = new ArrayList<>();
        Deque<BlockPos> queue = new ArrayDeque<>();

        queue.add(start);
        visited.add(start);

        while (!queue.isEmpty()) {
            // poll takes from the head of the queue, so the region grows breadth-first from the
            // start.
            BlockPos pos = queue.poll();

            // Koordinate muss auf fixierter Ebene liegen
            int coord = axis == Direction.Axis.X ? pos.getZ() : pos.getX();
            if (coord != fixedCoord) continue;

            // Muss passierbar sein
            if (!isPassable(level, pos)) continue;

            innerBlocks.add(pos);
            // The check runs after adding, so the 501st passable block aborts the search and 500
            // is the largest accepted opening.
            if (innerBlocks.size() > MAX_PORTAL_BLOCKS) {
                WardenRealm.LOGGER.info("[WardenPortalShape] Öffnung zu groß (>{}), Achse:{}", MAX_PORTAL_BLOCKS, axis);
                return null;
            }

            for (Direction d : planeDirs) {
                BlockPos neighbor = pos.relative(d);
                // Positions are marked when enqueued rather than when polled, so each one enters
                // the queue at most once.
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        // Regions with fewer than 6 blocks are rejected; for example, a 1-wide, 5-tall slot has
        // only 5.
        if (innerBlocks.size() < 6) return null;

        // Rahmen prüfen
        int borderTotal = 0;
        int borderFrame = 0;

        // Each non-passable in-plane neighbour of an inner block counts as one border face, so a
        // corner block touching two frame blocks counts twice. For example, a 2-wide, 3-tall
        // opening has 2+2 top and bottom faces plus 3+3 side faces, which is 10 border faces.
        for (BlockPos pos : innerBlocks) {
            for (Direction d : planeDirs) {
                BlockPos neighbor = pos.relative(d);
                if (!isPassable(level, neighbor)) {
                    borderTotal++;
                    if (isFrame(level, neighbor)) borderFrame++;
                }
            }
        }

        if (borderTotal == 0) return null;
        // Each border face is checked separately for reinforced deepslate; any other solid block
        // counts only toward borderTotal.
        double frameRatio = (double) borderFrame / borderTotal;
        WardenRealm.LOGGER.info("[WardenPortalShape] Achse:{} Blöcke:{} Rahmen:{} bei Z/X={}",
                axis, innerBlocks.size(), frameRatio, fixedCoord);

        // With 10 border faces, 6 frame faces give 0.6 and pass, while 5 give 0.5 and fail.
        if (frameRatio < 0.60) return null;

        WardenRealm.LOGGER.info("[WardenPortalShape] ✅ Portal akzeptiert! {} Blöcke", innerBlocks.size());
        return new WardenPortalShape(level, innerBlocks, axis);
    }

    private static boolean isFrame(Level level, BlockPos pos) {
        return level.getBlockState(pos).is(Blocks.REINFORCED_DEEPSLATE);
    }

    /**
     * Passable means air, an existing warden portal block, a replaceable block, or any block whose
     * collision shape is not a full cube. Because portal blocks count as passable, rescanning an
     * already filled portal finds the same region.
     */
    private static boolean isPassable(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.is(WardenRealm.WARDEN_PORTAL_BLOCK.get()) || state.canBeReplaced()
            || !state.isCollisionShapeFullBlock(level, pos);
    }

    public void fill() {
        // HORIZONTAL_AXIS takes only X or Z, the same two axes find tries.
        BlockState portalState = WardenRealm.WARDEN_PORTAL_BLOCK.get()
                .defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_AXIS, axis);
        int count = 0;
        for (BlockPos pos : innerBlocks) {
            BlockState existing = level.getBlockState(pos);
            // The block is re-checked at placement time because the world may change between find
            // and fill. Positions that have become full solid blocks are skipped and not counted.
            if (existing.isAir() || existing.canBeReplaced() || !existing.isCollisionShapeFullBlock(level, pos)) {
                // UPDATE_CLIENTS sends the change to clients without triggering neighbour updates.
                level.setBlock(pos, portalState, Block.UPDATE_CLIENTS);
                count++;
            }
        }
        WardenRealm.LOGGER.info("[WardenPortalShape] {} Portal-Blöcke gesetzt", count);
    }

    /**
     * Breadth-first removal of every warden portal block connected, within its plane, to
     * startPortalPos. Does nothing if that position no longer holds a portal block.
     */
    public static void removeConnectedPortal(Level level, BlockPos startPortalPos) {
        // Auf welcher Ebene liegt das gebrochene Portal?
        BlockState startState = level.getBlockState(startPortalPos);
        if (!startState.is(WardenRealm.WARDEN_PORTAL_BLOCK.get())) return;

        // The axis written by fill determines which plane the walk follows.
        Direction.Axis axis = startState.getValue(BlockStateProperties.HORIZONTAL_AXIS);
        int fixedCoord = axis == Direction.Axis.X ? startPortalPos.getZ() : startPortalPos.getX();

        Direction[] planeDirs = axis == Direction.Axis.X
                ? new Direction[]{Direction.EAST, Direction.WEST, Direction.UP, Direction.DOWN}
                : new Direction[]{Direction.SOUTH, Direction.NORTH, Direction.UP, Direction.DOWN};

        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        queue.add(startPortalPos);
        visited.add(startPortalPos);

        while (!queue.isEmpty()) {
            BlockPos pos = queue.poll();
            int coord = axis == Direction.Axis.X ? pos.getZ() : pos.getX();
            if (coord != fixedCoord) continue;
            // Non-portal positions are neither cleared nor expanded, so the walk stops at the
            // frame and at any gap in the portal.
            if (!level.getBlockState(pos).is(WardenRealm.WARDEN_PORTAL_BLOCK.get())) continue;

            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);

            for (Direction d : planeDirs) {
                BlockPos neighbor = pos.relative(d);
                if (!visited.contains(neighbor)) {
                    visited.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }

        WardenRealm.LOGGER.info("[WardenPortalShape] Portal collapsed at {}", startPortalPos);
    }
}
