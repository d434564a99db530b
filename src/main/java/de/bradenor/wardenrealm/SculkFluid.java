package de.bradenor.wardenrealm;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * The sculk fluid's source and flowing forms. Both take their type, block and bucket from
 * WardenRealm.sculkProps().
 */
public class SculkFluid {

    public static class Source extends BaseFlowingFluid.Source {
        public Source(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends BaseFlowingFluid.Flowing {
        public Flowing(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }
}
