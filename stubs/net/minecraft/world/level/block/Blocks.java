// Host stand-in: see README.md.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    public static final Block AIR = register("air", Properties.of().noCollission().replaceable());
    public static final Block STONE = register("stone");
    public static final Block BEDROCK = register("bedrock");
    public static final Block NETHERRACK = register("netherrack");
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore");
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore");
    public static final Block ANCIENT_DEBRIS = register("ancient_debris");
    /**
     * Deepslate and the brick slab, stairs and wall below are plain blocks with no block state
     * properties here, unlike Minecraft's pillar, slab, stair and wall classes for them.
     */
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks");
    public static final Block DEEPSLATE_TILES = register("deepslate_tiles");
    public static final Block DEEPSLATE_BRICK_SLAB = register("deepslate_brick_slab");
    public static final Block DEEPSLATE_BRICK_STAIRS = register("deepslate_brick_stairs");
    public static final Block DEEPSLATE_BRICK_WALL = register("deepslate_brick_wall");
    /**
     * A plain block with no axis property here; Minecraft's purpur pillar is a RotatedPillarBlock.
     */
    public static final Block PURPUR_PILLAR = register("purpur_pillar");
    public static final Block REINFORCED_DEEPSLATE = register("reinforced_deepslate");
    public static final Block SCULK = register("sculk");
    public static final Block SCULK_CATALYST = register("sculk_catalyst");
    public static final Block SCULK_VEIN = register("sculk_vein", Properties.of().noCollission().replaceable());
    public static final Block NETHER_PORTAL = register("nether_portal", Properties.of().noCollission());
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().noCollission().replaceable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().noCollission().replaceable());

    private static Block register(String name) {
        return register(name, Properties.of());
    }

    private static Block register(String name, Properties properties) {
        return register(name, Block::new, properties);
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.get(Registries.BLOCK)
                .register(id, factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
