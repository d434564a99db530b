// Host stand-in: see README.md.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
    private final Supplier<? extends Block> block;

    public Fluid(Supplier<? extends Block> block) {
        this.block = block;
    }

    public FluidState defaultFluidState() {
        return new FluidState(this);
    }

    protected BlockState createLegacyBlock(FluidState state) {
        // Gives the default state, with no fluid level property.
        return block.get().defaultBlockState();
    }
}
