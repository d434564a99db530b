// Host stand-in: see README.md.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    /**
     * These are plain identifiers here, where Minecraft's fields hold sound events.
     */
    public static final Identifier FIRE_EXTINGUISH = Identifier.withDefaultNamespace("block.fire.extinguish");
    public static final Identifier WARDEN_EMERGE = Identifier.withDefaultNamespace("entity.warden.emerge");
    public static final Identifier WARDEN_SONIC_CHARGE = Identifier.withDefaultNamespace("entity.warden.sonic_charge");
    public static final Identifier BUCKET_FILL = Identifier.withDefaultNamespace("item.bucket.fill");
    public static final Identifier BUCKET_EMPTY = Identifier.withDefaultNamespace("item.bucket.empty");
}
