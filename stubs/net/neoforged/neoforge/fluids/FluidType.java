// Host stand-in: see README.md.
package net.neoforged.neoforge.fluids;

import net.minecraft.resources.Identifier;

/** No fluid physics, light or sound here: the properties keep nothing. */
public class FluidType {
    public FluidType(Properties properties) {
    }

    public static final class Properties {
        public static Properties create() {
            return new Properties();
        }

        public Properties lightLevel(int lightLevel) {
            return this;
        }

        public Properties density(int density) {
            return this;
        }

        public Properties viscosity(int viscosity) {
            return this;
        }

        public Properties sound(String action, Identifier sound) {
            return this;
        }
    }
}
