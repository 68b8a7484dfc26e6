// Stand-in for Minecraft's Ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return stacks.length == 0 ? f_43901_ : new Ingredient(List.of(stacks), List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    /**
     * Builds a new array on every call, resolving each tag by scanning all registered items; the
     * game builds the array once, caches it, and returns that same array afterwards.
     */
    public ItemStack[] m_43908_() {
        List<ItemStack> out = new ArrayList<>(stacks);
        for (TagKey<Item> tag : tags)
            for (Item item : ForgeRegistries.ITEMS.getValues())
                if (tag.contains(item)) out.add(new ItemStack(item));
        return out.toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack s : stacks)
            if (stack.m_150930_(s.m_41720_())) return true;
        for (TagKey<Item> tag : tags)
            if (tag.contains(stack.m_41720_())) return true;
        return false;
    }

    public boolean m_43947_() {
        return stacks.isEmpty() && tags.isEmpty();
    }

    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (ItemStack s : stacks) {
            JsonObject o = new JsonObject();
            o.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_())));
            array.add(o);
        }
        for (TagKey<Item> tag : tags) {
            JsonObject o = new JsonObject();
            o.addProperty("tag", tag.location().toString());
            array.add(o);
        }
        return array.size() == 1 ? array.get(0) : array;
    }

    public static Ingredient m_43917_(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonParseException("Item cannot be null");
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        List<JsonElement> entries = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(entries::add);
        else entries.add(json);
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            // An entry with both "item" and "tag" keys is read as an item here and its tag is
            // ignored; the game rejects such an entry with a JsonParseException.
            if (o.has("item")) {
                ResourceLocation id = new ResourceLocation(o.get("item").getAsString());
                Item item = ForgeRegistries.ITEMS.getValue(id);
                if (item == null) throw new JsonParseException("Unknown item '" + id + "'");
                stacks.add(new ItemStack(item));
            } else if (o.has("tag")) {
                tags.add(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(o.get("tag").getAsString())));
            } else {
                throw new JsonParseException("An ingredient entry needs either a tag or an item");
            }
        }
        return stacks.isEmpty() && tags.isEmpty() ? f_43901_ : new Ingredient(stacks, tags);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] items = m_43908_();
        buf.m_130130_(items.length);
        for (ItemStack s : items) buf.m_130055_(s);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        ItemStack[] items = new ItemStack[n];
        for (int i = 0; i < n; i++) items[i] = buf.m_130267_();
        return m_43927_(items);
    }
}
