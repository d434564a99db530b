// Host stand-in: see README.md.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", EnderDragon::new);
    public static final EntityType<Warden> WARDEN = register("warden", Warden::new);
    /**
     * ITEM and PLAYER have no factory, so create throws a NullPointerException for them here;
     * Minecraft creates item entities and gives null for players.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(Identifier.withDefaultNamespace("item"), null);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>(Identifier.withDefaultNamespace("player"), null);

    private final Identifier id;
    private final Function<Level, T> factory;

    private EntityType(Identifier id, Function<Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, Function<Level, T> factory) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.get(Registries.ENTITY_TYPE).register(id, new EntityType<>(id, factory));
    }

    public T create(Level level, EntitySpawnReason reason) {
        return factory.apply(level);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
