// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_150999_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("raw_gold", new Item(new Item.Properties()));
    /**
     * Plain item here; Minecraft's cod is food.
     */
    public static final Item f_42580_ = register("cod", new Item(new Item.Properties()));
    /**
     * Plain item here; Minecraft's carrot is food and plants the carrot crop.
     */
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
