// Host stand-in: see README.md.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final Property<Direction.Axis> HORIZONTAL_AXIS =
            new Property<>("axis", List.of(Direction.Axis.X, Direction.Axis.Z));
}
