// Host stand-in: see README.md.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

/**
 * Concrete and built from a block supplier here, unlike the game's abstract FlowingFluid.
 */
public class FlowingFluid extends Fluid {
    public FlowingFluid(Supplier<? extends Block> block) {
        super(block);
    }
}
