// Stand-in for Minecraft's SingleItemRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class SingleItemRecipe implements Recipe<Container> {
    protected final Ingredient f_44409_;
    protected final ItemStack f_44410_;
    private final RecipeType<?> f_44413_;
    private final RecipeSerializer<?> f_44414_;
    protected final ResourceLocation f_44411_;

    /**
     * The group argument is dropped here; the game keeps it for getGroup.
     */
    public SingleItemRecipe(RecipeType<?> type, RecipeSerializer<?> serializer, ResourceLocation id, String group, Ingredient ingredient, ItemStack result) {
        this.f_44413_ = type;
        this.f_44414_ = serializer;
        this.f_44411_ = id;
        this.f_44409_ = ingredient;
        this.f_44410_ = result;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return f_44413_;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return f_44414_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return f_44411_;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return f_44410_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        NonNullList<Ingredient> list = NonNullList.m_122779_();
        list.add(f_44409_);
        return list;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return f_44410_.m_41777_();
    }
}
