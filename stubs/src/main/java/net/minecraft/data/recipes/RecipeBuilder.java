// Stand-in for Minecraft's RecipeBuilder.
package net.minecraft.data.recipes;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeBuilder {
    RecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion);

    RecipeBuilder m_126145_(@Nullable String group);

    Item m_142372_();

    void m_126140_(Consumer<FinishedRecipe> output, ResourceLocation id);

    default void m_176498_(Consumer<FinishedRecipe> output) {
        m_126140_(output, m_176493_(m_142372_()));
    }

    default void m_176500_(Consumer<FinishedRecipe> output, String id) {
        // Unlike Minecraft, an id equal to the default one is not rejected with an
        // IllegalStateException.
        m_126140_(output, new ResourceLocation(id));
    }

    static ResourceLocation m_176493_(ItemLike item) {
        return ForgeRegistries.ITEMS.getKey(item.m_5456_());
    }
}
