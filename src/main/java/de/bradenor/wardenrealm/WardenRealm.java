/*
 * Mod entry point that declares all of this mod's registry entries and binds them to the mod event
 * bus. Five deferred registers under MODID hold items, blocks, the sculk fluid pieces and a
 * creative tab. Static fields add the entries, and the constructor registers each deferred
 * register with the bus so the entries are created when the game's registries fire. The sculk
 * fluid is split into a fluid type, source and flowing fluids, a liquid block and a bucket that
 * refer to each other through holders, so none is resolved while the class is being initialised.
 * The creative tab lists the mod's items in a fixed order.
 */
package de.bradenor.wardenrealm;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.slf4j.Logger;

/**
 * NeoForge constructs this class for the id given here and passes in the mod event bus.
 */
@Mod(WardenRealm.MODID)
public class WardenRealm {
    /**
     * Namespace for every registry name declared below.
     */
    public static final String MODID = "wardenrealm";
    /**
     * Shared logger, also used by WardenPortalShape for its detection messages.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each deferred register only collects entries; nothing is created until the constructor
     * registers it with the event bus.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, MODID);
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(NeoForgeRegistries.FLUID_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Items
    public static final DeferredItem<Item> DRAGON_CORE = ITEMS.registerSimpleItem("dragon_core",
            new Item.Properties().stacksTo(1));

    /**
     * Also used as the creative tab's icon.
     */
    public static final DeferredItem<Item> WARDEN_KEY = ITEMS.registerSimpleItem("warden_key",
            new Item.Properties().stacksTo(1));

    /**
     * 64 is the usual maximum stack size, unlike the single-stack items above.
     */
    public static final DeferredItem<Item> RAW_SCULK_CRYSTAL = ITEMS.registerSimpleItem("raw_sculk_crystal",
            new Item.Properties().stacksTo(64));

    // Sculk Fluid
    public static final DeferredHolder<FluidType, SculkFluidType> SCULK_FLUID_TYPE = FLUID_TYPES.register(
            "sculk_fluid",
            () -> new SculkFluidType(FluidType.Properties.create()
                    .lightLevel(10)
                    .density(1500)
                    .viscosity(3000)
                    .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                    .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY))
    );

    /**
     * The supplier runs only during registration, so sculkProps is called after every static field
     * has been assigned.
     */
    public static final DeferredHolder<Fluid, SculkFluid.Source> SCULK_FLUID_SOURCE = FLUIDS.register(
            "sculk_fluid",
            () -> new SculkFluid.Source(sculkProps())
    );

    public static final DeferredHolder<Fluid, SculkFluid.Flowing> SCULK_FLUID_FLOWING = FLUIDS.register(
            "sculk_fluid_flowing",
            () -> new SculkFluid.Flowing(sculkProps())
    );

    /**
     * Holders are passed as references rather than by calling get, so it does not matter that
     * SCULK_FLUID_BLOCK and SCULK_FLUID_BUCKET are declared further down. Each call builds a new
     * Properties, one for the source fluid and one for the flowing fluid.
     */
    private static BaseFlowingFluid.Properties sculkProps() {
        return new BaseFlowingFluid.Properties(SCULK_FLUID_TYPE, SCULK_FLUID_SOURCE, SCULK_FLUID_FLOWING)
                .block(SCULK_FLUID_BLOCK)
                .bucket(SCULK_FLUID_BUCKET);
    }

    /**
     * Copies lava's block behaviour and sets light level 10, matching the fluid type. setId builds
     * the block's registry key from the name the factory receives.
     */
    public static final DeferredBlock<SculkFluidBlock> SCULK_FLUID_BLOCK = BLOCKS.register(
            "sculk_fluid",
            key -> new SculkFluidBlock(SCULK_FLUID_FLOWING.get(),
                    BlockBehaviour.Properties.ofFullCopy(Blocks.LAVA)
                            .lightLevel(s -> 10)
                            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * craftRemainder leaves an empty vanilla bucket when this bucket is used in crafting.
     */
    public static final DeferredItem<BucketItem> SCULK_FLUID_BUCKET = ITEMS.register(
            "sculk_fluid_bucket",
            key -> new BucketItem(SCULK_FLUID_SOURCE.get(),
                    new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET)
                            .setId(ResourceKey.create(Registries.ITEM, key)))
    );

    // Warden Portal Block
    public static final DeferredBlock<WardenPortalBlock> WARDEN_PORTAL_BLOCK = BLOCKS.register(
            "warden_portal",
            key -> new WardenPortalBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.NETHER_PORTAL)
                    .lightLevel(s -> 11)
                    .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    // Sculk Crystal Blocks
    public static final DeferredBlock<Block> SCULK_CRYSTAL_ORE = BLOCKS.register(
            "sculk_crystal_ore",
            key -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE)
                .strength(4.5f, 3.0f)
                .requiresCorrectToolForDrops()
                .lightLevel(s -> 4)             // leuchtet dezent
                .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * strength sets hardness 5 and blast resistance 6; the light level is raised above the ore's
     * level of 4.
     */
    public static final DeferredBlock<Block> SCULK_CRYSTAL_BLOCK = BLOCKS.register(
            "sculk_crystal_block",
            key -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_BRICKS)
                .strength(5.0f, 6.0f)
                .lightLevel(s -> 6)             // leuchtet stärker
                .setId(ResourceKey.create(Registries.BLOCK, key)))
    );
    /**
     * No lightLevel call, so light comes from the copied deepslate-brick properties.
     */
    public static final DeferredBlock<Block> SCULK_CRYSTAL_BRICKS = BLOCKS.register(
        "sculk_crystal_bricks",
        key -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_BRICKS)
            .strength(5.0f, 6.0f)
            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    public static final DeferredBlock<Block> SCULK_CRYSTAL_TILES = BLOCKS.register(
        "sculk_crystal_tiles",
        key -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_TILES)
            .strength(5.0f, 6.0f)
            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * A rotated pillar block, so its state carries the axis it was placed along.
     */
    public static final DeferredBlock<RotatedPillarBlock> SCULK_CRYSTAL_PILLAR = BLOCKS.register(
        "sculk_crystal_pillar",
        key -> new RotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.PURPUR_PILLAR)
            .strength(5.0f, 6.0f)
            .lightLevel(s -> 5)
            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * A slab block, so it can be a bottom half, a top half or a double slab.
     */
    public static final DeferredBlock<SlabBlock> SCULK_CRYSTAL_SLAB = BLOCKS.register(
            "sculk_crystal_slab",
        key -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_BRICK_SLAB)
            .strength(5.0f, 6.0f)
            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * Stair shape and behaviour derive from SCULK_CRYSTAL_BLOCK's default state. That block is
     * added earlier to the same register, so the get call finds it already created.
     */
    public static final DeferredBlock<StairBlock> SCULK_CRYSTAL_STAIRS = BLOCKS.register(
            "sculk_crystal_stairs",
        key -> new StairBlock(SCULK_CRYSTAL_BLOCK.get().defaultBlockState(),
            BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_BRICK_STAIRS)
                .strength(5.0f, 6.0f)
                .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    /**
     * A wall block, whose posts and sides depend on neighbouring blocks.
     */
    public static final DeferredBlock<WallBlock> SCULK_CRYSTAL_WALL = BLOCKS.register(
            "sculk_crystal_wall",
        key -> new WallBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_BRICK_WALL)
            .strength(5.0f, 6.0f)
            .setId(ResourceKey.create(Registries.BLOCK, key)))
    );

    // Sculk Crystal Block Items
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_ORE_ITEM =
            ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_ORE);

    /**
     * registerSimpleBlockItem creates a plain BlockItem under the block's own name, making each
     * block placeable from the inventory.
     */
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_BLOCK);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_BRICKS_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_BRICKS);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_TILES_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_TILES);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_PILLAR_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_PILLAR);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_SLAB_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_SLAB);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_STAIRS_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_STAIRS);
    public static final DeferredItem<BlockItem> SCULK_CRYSTAL_WALL_ITEM =
        ITEMS.registerSimpleBlockItem(SCULK_CRYSTAL_WALL);

    // Creative Tab
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WARDEN_REALM_TAB =
        CREATIVE_MODE_TABS.register("wardenrealm", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.wardenrealm"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> WARDEN_KEY.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The order of these accept calls is the order the items appear in the tab.
                output.accept(DRAGON_CORE.get());
                output.accept(WARDEN_KEY.get());
                output.accept(SCULK_FLUID_BUCKET.get());
                output.accept(RAW_SCULK_CRYSTAL.get());
                output.accept(SCULK_CRYSTAL_ORE_ITEM.get());
                output.accept(SCULK_CRYSTAL_BLOCK_ITEM.get());
                output.accept(SCULK_CRYSTAL_BRICKS_ITEM.get());
                output.accept(SCULK_CRYSTAL_TILES_ITEM.get());
                output.accept(SCULK_CRYSTAL_PILLAR_ITEM.get());
                output.accept(SCULK_CRYSTAL_SLAB_ITEM.get());
                output.accept(SCULK_CRYSTAL_STAIRS_ITEM.get());
                output.accept(SCULK_CRYSTAL_WALL_ITEM.get());
            }).build());

    /**
     * Each deferred register must be bound here; an unbound register never adds its entries to the
     * game.
     */
    public WardenRealm(IEventBus modEventBus) {
        FLUID_TYPES.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCKS.register(modEventBus);
        FLUIDS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        // Logged once, when the mod class is constructed.
        LOGGER.info("[WardenRealm] Mod geladen!");
    }
}
