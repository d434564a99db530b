// Host stand-in: see README.md.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(S any) {
        this.any = any;
    }

    public S any() {
        return any;
    }

    public static class Builder<O, S> {
        private final Map<Property<?>, Object> values = new LinkedHashMap<>();

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                values.put(property, property.values().get(0));
            }
            return this;
        }

        public StateDefinition<O, S> create(O owner, BiFunction<O, Map<Property<?>, Object>, S> factory) {
            // Builds one state with each property at its first value, not every combination as
            // Minecraft does.
            return new StateDefinition<>(factory.apply(owner, values));
        }
    }
}
