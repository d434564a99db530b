// Host stand-in: see README.md.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Items {
    public static final Item ECHO_SHARD = register("echo_shard");
    public static final Item BUCKET = register("bucket");

    private static Item register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.get(Registries.ITEM)
                .register(id, new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
