// Host stand-in: see README.md.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** No stack limits or crafting here: stacksTo and craftRemainder keep nothing. */
public class Item {
    private final Identifier id;

    public Item(Properties properties) {
        this.id = properties.id.location();
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public static class Properties {
        private ResourceKey<Item> id;

        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties craftRemainder(Item item) {
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }
}
