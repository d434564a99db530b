// Host stand-in: see README.md.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    public void emptyContents(Level level, BlockPos pos) {
        // Places the fluid block without Minecraft's placement checks or sounds.
        level.setBlock(pos, content.defaultFluidState().createLegacyBlock(), 3);
    }
}
