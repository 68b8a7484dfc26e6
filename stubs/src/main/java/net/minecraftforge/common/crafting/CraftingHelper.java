// Stand-in for Forge's CraftingHelper.
package net.minecraftforge.common.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingHelper {
    public static ItemStack getItemStack(JsonObject json, boolean readNBT, boolean disallowsAirInRecipe) {
        String name = GsonHelper.m_13906_(json, "item");
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + name + "'");
        if (disallowsAirInRecipe && item == Items.f_41852_) throw new JsonSyntaxException("Invalid item: " + name);
        // readNBT is ignored here, so an nbt field never reaches the stack, unlike Forge, which
        // reads it.
        return new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
    }
}
