// Host stand-in: see README.md.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

public class ServerPlayer extends LivingEntity {
    private ItemStack mainHandItem = ItemStack.EMPTY;

    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    public Component getName() {
        return Component.literal("Player");
    }

    public boolean isPassenger() {
        return false;
    }

    public float getYRot() {
        return 0;
    }

    public float getXRot() {
        return 0;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHandItem = stack;
    }

    public void teleportTo(ServerLevel target, double x, double y, double z, Set<?> relatives,
                           float yRot, float xRot, boolean setCamera) {
        // Cancelling EntityTravelToDimensionEvent has no effect here, unlike NeoForge, where it
        // stops the move; rotation, relative flags and camera arguments are ignored.
        if (target != level) {
            ServerLevel from = (ServerLevel) level;
            from.getServer().getEventBus().post(new EntityTravelToDimensionEvent(this, target.dimension()));
            from.getAllEntities().remove(this);
            target.addFreshEntity(this);
            level = target;
        }
        setPos(x, y, z);
    }
}
