// Host stand-in: see README.md.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event {
    private final LivingEntity entity;
    private final BlockPos pos;
    private final ItemStack itemStack;

    protected PlayerInteractEvent(LivingEntity entity, BlockPos pos, ItemStack itemStack) {
        this.entity = entity;
        this.pos = pos;
        this.itemStack = itemStack;
    }

    /**
     * Returns a LivingEntity here, while NeoForge returns a Player.
     */
    public LivingEntity getEntity() {
        return entity;
    }

    public BlockPos getPos() {
        return pos;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /**
     * This stub has no hand, hit result or use-block controls, unlike NeoForge.
     */
    public static class RightClickBlock extends PlayerInteractEvent implements ICancellableEvent {
        public RightClickBlock(LivingEntity player, BlockPos pos, ItemStack itemStack) {
            super(player, pos, itemStack);
        }
    }
}
