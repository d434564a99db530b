// Host stand-in: see README.md.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

/** Its block comes from the properties; the fluid does not spread here, and the bucket is the mod's item. */
public abstract class BaseFlowingFluid extends FlowingFluid {
    protected BaseFlowingFluid(Properties properties) {
        super(() -> properties.block.get());
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public static class Properties {
        private Supplier<? extends LiquidBlock> block;

        /**
         * The fluid type and the still and flowing suppliers are dropped, so the fluid has no type
         * or counterparts here, unlike NeoForge.
         */
        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still,
                          Supplier<? extends Fluid> flowing) {
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            return this;
        }
    }
}
