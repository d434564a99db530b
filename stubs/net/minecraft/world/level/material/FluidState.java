// Host stand-in: see README.md.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    public BlockState createLegacyBlock() {
        return type.createLegacyBlock(this);
    }
}
