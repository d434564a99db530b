/*
 * Drives the mod end to end through the command server: each test gets a fresh dedicated server,
 * sends console commands through run, and compares the printed replies or reads levels and
 * entities directly. The helpers build on one another: frame builds a ring of blocks, lightPortal
 * lights a reinforced deepslate ring with the warden key, and toDepths stands the player in the
 * portal until travel. Expected strings follow the formats command prints, such as positions as x
 * y z and ids with their namespace.
 */
package de.bradenor.wardenrealm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WardenRealmTest {
    /**
     * What use prints when nothing lights: the clicked bottom frame block at 0 64 5, with the key
     * still in hand.
     */
    private static final String KEY_KEPT = "used on 0 64 5, holding 1 wardenrealm:warden_key";
    private MinecraftServer server;

    @BeforeEach
    void start() throws Exception {
        // A new server for each test, so game time, blocks, entities and the player at 0 64 0
        // start fresh; client tests build their own.
        server = new MinecraftServer(Dist.DEDICATED_SERVER);
    }

    // Runs the console commands and returns what the last one printed
    private String run(String... commands) {
        String out = "";
        for (String command : commands) {
            out = server.command(command);
        }
        return out;
    }

    private void assertPlayer(String expected) {
        String player = run("player");
        assertTrue(player.contains(expected), player);
    }

    // A frame around an opening 2 wide and height tall from 0 65, in the plane z = 5 or x = 5
    private void frame(boolean constantZ, int height, String block) {
        // With height 3 this sets rows y 64 and 68 and columns a = -1 and 2, leaving an opening of
        // a 0..1 by y 65..67; a becomes x when constantZ is true, z otherwise.
        for (int a = -1; a <= 2; a++) {
            for (int y = 64; y <= 65 + height; y++) {
                if (a == -1 || a == 2 || y == 64 || y == 65 + height) {
                    run("setblock " + (constantZ ? a + " " + y + " 5 " : "5 " + y + " " + a + " ") + block);
                }
            }
        }
    }

    /**
     * Lights the 2 by 3 opening at x 0..1, y 65..67 in plane z = 5 by using the key on its bottom
     * frame block.
     */
    private void lightPortal() {
        frame(true, 3, "reinforced_deepslate");
        run("give wardenrealm:warden_key", "use 0 64 5");
    }

    /**
     * 20 ticks is the unbroken stay the travel test needs, and it also advances game time by 20.
     */
    private void toDepths() {
        lightPortal();
        run("tp 0 65 5", "tick 20");
    }

    @Test
    void loadingRegistersContentAndDimension() {
        // The portal defaults to axis x; the_end gets no level because only dimension files the
        // mod ships get one.
        assertEquals("0 64 0: wardenrealm:warden_portal[axis=x]", run("setblock 0 64 0 wardenrealm:warden_portal", "block 0 64 0"));
        assertEquals("set 1 64 9 to wardenrealm:sculk_fluid", run("setblock 1 64 9 wardenrealm:sculk_fluid"));
        assertEquals("set 3 64 9 to wardenrealm:sculk_crystal_stairs", run("setblock 3 64 9 wardenrealm:sculk_crystal_stairs"));
        assertEquals("holding 1 wardenrealm:sculk_fluid_bucket", run("give wardenrealm:sculk_fluid_bucket"));
        assertNotNull(server.getLevel(CommonEvents.WARDEN_DEPTHS));
        assertNull(server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("the_end"))));
    }

    @Test
    void keyLightsFrameAlongItsPlane() {
        lightPortal();
        assertPlayer("holding empty");
        // Two opposite corners of the opening show that the whole 2 by 3 area is filled.
        assertEquals("0 65 5: wardenrealm:warden_portal[axis=x]", run("block 0 65 5"));
        assertEquals("1 67 5: wardenrealm:warden_portal[axis=x]", run("block 1 67 5"));
        frame(false, 3, "reinforced_deepslate");
        // A second key is given because the first was used up; the frame in plane x = 5 lights
        // with axis z.
        assertEquals("5 67 1: wardenrealm:warden_portal[axis=z]", run("give wardenrealm:warden_key", "use 5 64 0", "block 5 67 1"));
    }

    @Test
    void noPortalKeepsKeyAndPlacesNothing() {
        // An opening only 2 tall does not light, nor does it once its top row at y 67 is gone, nor
        // a stone frame with just the clicked block replaced, nor an echo shard, nor a key used on
        // air.
        frame(true, 2, "reinforced_deepslate");
        assertEquals(KEY_KEPT, run("give wardenrealm:warden_key", "use 0 64 5"));
        assertEquals(KEY_KEPT, run("setblock 0 67 5 air", "setblock 1 67 5 air", "use 0 64 5"));
        frame(true, 3, "stone");
        assertEquals(KEY_KEPT, run("setblock 0 64 5 reinforced_deepslate", "use 0 64 5"));
        frame(true, 3, "reinforced_deepslate");
        assertEquals("used on 0 64 5, holding 1 minecraft:echo_shard", run("give echo_shard", "use 0 64 5"));
        assertEquals("used on 3 64 3, holding 1 wardenrealm:warden_key", run("give wardenrealm:warden_key", "use 3 64 3"));
        assertEquals("0 65 5: minecraft:air", run("block 0 65 5"));
    }

    @Test
    void breakingFrameCollapsesPortalButOffPlaneChangeDoesNot() {
        lightPortal();
        // Changes just off the plane, at z 4 and z 6, leave the portal; removing the right frame
        // block at 2 66 5 clears the whole opening.
        assertEquals("0 65 5: wardenrealm:warden_portal[axis=x]", run("setblock 0 65 4 stone", "setblock 1 66 6 air", "block 0 65 5"));
        assertEquals("0 65 5: minecraft:air", run("setblock 2 66 5 air", "block 0 65 5"));
        assertEquals("1 67 5: minecraft:air", run("block 1 67 5"));
    }

    @Test
    void standingInPortalTravelsAndSteppingOutRestarts() {
        lightPortal();
        // 15 ticks in, 5 out and 15 in still leaves the player in the overworld, so stepping out
        // resets the count; 5 more make 20 in a row and move the player to the same coordinates in
        // the depths.
        run("tp 0 65 5", "tick 15", "tp 0 70 0", "tick 5", "tp 0 65 5", "tick 15");
        assertPlayer("player in minecraft:overworld at 0 65 5");
        run("tick 5");
        assertPlayer("player in wardenrealm:warden_depths at 0 65 5");
    }

    @Test
    void arrivingInDepthsDarkensAndBlinds() {
        toDepths();
        assertPlayer("effects [minecraft:darkness 600, minecraft:blindness 60]");
    }

    @Test
    void echoShardOnCatalystLeadsBackOnlyFromDepths() {
        // In the overworld the shard on a catalyst does nothing and is kept; from the depths it
        // returns the player to 0 65 5 and is used up.
        run("setblock 3 64 3 sculk_catalyst", "give echo_shard", "use 3 64 3");
        assertPlayer("player in minecraft:overworld at 0 64 0, holding 1 minecraft:echo_shard");
        toDepths();
        run("setblock 3 64 3 sculk_catalyst", "give echo_shard", "use 3 64 3");
        assertPlayer("player in minecraft:overworld at 0 65 5, holding empty");
    }

    @Test
    void dragonDropsCoreAndWardenDoesNot() {
        run("summon ender_dragon 5 70 5", "summon warden 1 64 1", "kill ender_dragon", "kill warden");
        // The player comes first in the list, then the core dropped at the dragon's position; the
        // warden leaves nothing.
        assertEquals("minecraft:player at 0 64 0\nminecraft:item at 5 70 5 holding 1 wardenrealm:dragon_core", run("entities"));
    }

    @Test
    void wardenSpawnsNearPlayerEvery600TicksOnlyInDepths() {
        // These 600 ticks pass in the overworld with no warden; toDepths adds 20 and 579 more
        // reach game time 1199, so the next tick, at 1200, spawns the warden at the player's y of
        // 65 within 15 blocks of their centre 0.5, 5.5.
        assertEquals("minecraft:player at 0 64 0", run("tick 600", "entities"));
        toDepths();
        assertEquals("minecraft:player at 0 65 5", run("tick 579", "entities"));
        run("tick");
        // Index 0 is the player, so index 1 is the new warden.
        List<Entity> entities = server.getLevel(CommonEvents.WARDEN_DEPTHS).getAllEntities();
        Entity warden = entities.get(1);
        assertEquals("minecraft:warden 2 65.0", warden.getType() + " " + entities.size() + " " + warden.getY());
        assertTrue(Math.abs(warden.getX() - 0.5) <= 15 && Math.abs(warden.getZ() - 5.5) <= 15);
    }

    @Test
    void loadingDepthsChunkTurnsNetherTerrainToSculk() {
        String[] from = {"netherrack", "bedrock", "lava", "water", "nether_quartz_ore", "nether_gold_ore", "ancient_debris", "stone"};
        String[] to = {"deepslate", "sculk", "wardenrealm:sculk_fluid", "wardenrealm:sculk_fluid", "sculk_vein", "sculk_vein", "sculk_vein", "stone"};
        // The same netherrack in an overworld chunk is left unchanged.
        assertEquals("0 70 8: minecraft:netherrack", run("setblock 0 70 8 netherrack", "forceload 0 8", "block 0 70 8"));
        toDepths();
        for (int i = 0; i < from.length; i++) {
            run("setblock " + i + " 70 8 " + from[i]);
        }
        // 15 15 falls in chunk 0 0, which holds x 0..7 at z 8; Identifier.parse gives bare names
        // in to the minecraft namespace so they match the block output.
        run("forceload 15 15");
        for (int i = 0; i < to.length; i++) {
            assertEquals(i + " 70 8: " + Identifier.parse(to[i]), run("block " + i + " 70 8"));
        }
    }

    @Test
    void sculkFluidBlindsAndLiftsLivingOnlyAndFillsFromBucket() {
        // After one tick the player in the fluid has blindness 40 and an upward motion of 0.1,
        // while the dragon core dropped in the same block, at index 1, keeps zero motion.
        run("setblock 0 64 3 wardenrealm:sculk_fluid", "summon ender_dragon 0 64 3", "kill ender_dragon", "tp 0 64 3", "tick");
        assertPlayer("effects [minecraft:blindness 40], motion 0.0 0.1 0.0");
        assertEquals("0.0 0.0 0.0", server.getLevel(Level.OVERWORLD).getAllEntities().get(1).getDeltaMovement().toString());
        // The bucket used on 4 63 4 fills the block above it.
        assertEquals("4 64 4: wardenrealm:sculk_fluid", run("give wardenrealm:sculk_fluid_bucket", "use 4 63 4", "block 4 64 4"));
    }

    @Test
    void clientShowsFluidTexturesButServerRegistersNone() throws Exception {
        // The dedicated server gets no client extensions for the fluid; a client names both
        // textures, and the closing bracket right after .png shows their files were found.
        assertTrue(server.startClient().contains("wardenrealm:sculk_fluid: no client extensions"));
        String client = new MinecraftServer(Dist.CLIENT).startClient();
        assertTrue(client.contains("still wardenrealm:block/sculk_fluid_still (assets/wardenrealm/textures/block/sculk_fluid_still.png)"));
        assertTrue(client.contains("flowing wardenrealm:block/sculk_fluid_flow (assets/wardenrealm/textures/block/sculk_fluid_flow.png)"));
    }

    @Test
    void clientShowsCreativeTabWithTitleAndItems() throws Exception {
        // String.join puts ", wardenrealm:" between the parts, so every item after dragon_core
        // carries that prefix, listed in tab order after the translated title.
        assertTrue(new MinecraftServer(Dist.CLIENT).startClient().contains(String.join(", wardenrealm:",
                "creative tab wardenrealm:wardenrealm \"Warden Realm\": wardenrealm:dragon_core", "warden_key", "sculk_fluid_bucket",
                "raw_sculk_crystal", "sculk_crystal_ore", "sculk_crystal_block", "sculk_crystal_bricks", "sculk_crystal_tiles",
                "sculk_crystal_pillar", "sculk_crystal_slab", "sculk_crystal_stairs", "sculk_crystal_wall")));
    }
}
