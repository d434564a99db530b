// Host stand-in: see README.md.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(() -> Blocks.AIR);
    public static final FlowingFluid WATER = new FlowingFluid(() -> Blocks.WATER);
    /**
     * Flowing and still water give the same block here.
     */
    public static final FlowingFluid FLOWING_WATER = new FlowingFluid(() -> Blocks.WATER);
    public static final FlowingFluid LAVA = new FlowingFluid(() -> Blocks.LAVA);
    public static final FlowingFluid FLOWING_LAVA = new FlowingFluid(() -> Blocks.LAVA);
}
