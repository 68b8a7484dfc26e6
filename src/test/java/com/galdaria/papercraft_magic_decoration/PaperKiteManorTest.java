package com.galdaria.papercraft_magic_decoration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galdaria.papercraft_magic_decoration.block.dispenser.SporesCollectionPlateBlockDispenseBehavior;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModContainers;
import com.galdaria.papercraft_magic_decoration.init.ModEffects;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.inventory.container.BunnySuitcaseContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.CopperBartenderContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.KaziLuckyCatContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class PaperKiteManorTest extends ModTestBase {

    @Test
    void loadingRegistersEveryEntryAndBindsTheClient() throws Exception {
        for (Class<?> holder : List.of(ModBlocks.class, ModItems.class, ModEntities.class, ModContainers.class, ModEffects.class, ModRecipes.class)) {
            for (Field field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> entry) {
                    assertNotNull(entry.get(), field.getName());
                }
            }
        }
        // The monster steak is placed by an item bound to air, so its block has no item of its own.
        assertEquals(List.of(ModBlocks.MONSTER_STEAK.getId()), ModBlocks.BLOCKS.getEntries().stream().filter(block -> block.get().m_5456_() == Items.f_41852_).map(RegistryObject::getId).toList());
        assertEquals(List.of(BunnySuitcaseContainer.TYPE, CopperBartenderContainer.TYPE, DirtHoleContainer.TYPE, KaziLuckyCatContainer.TYPE, LobbyBoyBackpackContainer.TYPE),
                ModContainers.CONTAINERS.getEntries().stream().map(RegistryObject::get).toList());
        ModContainers.CONTAINERS.getEntries().forEach(menu -> assertTrue(LOADER.screens.containsKey(menu.get()), menu.getId().toString()));
        ModEntities.ENTITIES.getEntries().forEach(type -> assertTrue(LOADER.entityRenderers.containsKey(type.get()), type.getId().toString()));
        assertEquals(List.of(ModBlocks.DRINK_BE.get(), ModBlocks.DISTILLER_BE.get(), ModBlocks.PAPER_CUTTING_TABLE_BE.get(), ModBlocks.COPPER_BARTENDER_BE.get(),
                ModBlocks.KAZI_LUCKY_CAT_BE.get(), ModBlocks.ANIMATED_BE.get(), ModBlocks.ANIMATED_SMELTABLE_BE.get()), List.copyOf(LOADER.blockEntityRenderers.keySet()));
        assertEquals(5, LOADER.attributes.size());
        assertTrue(LOADER.attributes.keySet().stream().allMatch(type -> type.m_20615_(this.level) instanceof LivingEntity));
        assertEquals(4, ForgeRegistries.RECIPE_TYPES.getValues().size());
        assertEquals(4, LOADER.jei.categories.size());
        assertInstanceOf(SporesCollectionPlateBlockDispenseBehavior.class, DispenserBlock.f_52661_.get(Items.f_42590_));
    }
}
