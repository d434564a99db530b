// Host stand-in: see README.md.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Warden extends LivingEntity {
    /**
     * Takes only the level, unlike the game's Warden constructor, which also takes the entity
     * type.
     */
    public Warden(Level level) {
        super(EntityType.WARDEN, level);
    }
}
