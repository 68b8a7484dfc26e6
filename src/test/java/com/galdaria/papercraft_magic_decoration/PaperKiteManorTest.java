/*
 * Checks in a single test that loading the mod registers and wires everything. It confirms that
 * every registry entry resolves and that the expected containers, screens, renderers, attributes,
 * recipe types and JEI categories are present. It also checks that the dispenser uses the plate
 * behaviour for Items.f_42590_ and that loot tables match exactly the blocks that have items.
 * Finally, it confirms that every GeckoLib renderer points at model, texture and animation files
 * shipped on the classpath. Everything is read from what LOADER recorded during loading.
 */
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

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Needed for the raw casts of LOADER's renderer providers and of GeoModel below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class PaperKiteManorTest extends ModTestBase {

    @Test
    void loadingRegistersEveryEntryAndBindsTheClient() throws Exception {
        // getFields sees only public fields, and the instanceof check skips everything that is not
        // a RegistryObject, such as the DeferredRegisters and the RecipeType fields.
        for (Class<?> holder : List.of(ModBlocks.class, ModItems.class, ModEntities.class, ModContainers.class, ModEffects.class, ModRecipes.class)) {
            for (Field field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> entry) {
                    // The field name is the failure message, so it points at the entry that did
                    // not resolve.
                    assertNotNull(entry.get(), field.getName());
                }
            }
        }
        // The monster steak is placed by an item bound to air, so its block has no item of its own.
        assertEquals(List.of(ModBlocks.MONSTER_STEAK.getId()), ModBlocks.BLOCKS.getEntries().stream().filter(block -> block.get().m_5456_() == Items.f_41852_).map(RegistryObject::getId).toList());
        // Compares in registration order, so adding or reordering containers in ModContainers
        // changes this expected list.
        assertEquals(List.of(BunnySuitcaseContainer.TYPE, CopperBartenderContainer.TYPE, DirtHoleContainer.TYPE, KaziLuckyCatContainer.TYPE, LobbyBoyBackpackContainer.TYPE),
                ModContainers.CONTAINERS.getEntries().stream().map(RegistryObject::get).toList());
        // Every menu type needs a screen and every entity type a renderer, and a failure reports
        // the missing id.
        ModContainers.CONTAINERS.getEntries().forEach(menu -> assertTrue(LOADER.screens.containsKey(menu.get()), menu.getId().toString()));
        ModEntities.ENTITIES.getEntries().forEach(type -> assertTrue(LOADER.entityRenderers.containsKey(type.get()), type.getId().toString()));
        // An ordered list comparison: these seven block entity types, in this order, must be the
        // only ones with renderers.
        assertEquals(List.of(ModBlocks.DRINK_BE.get(), ModBlocks.DISTILLER_BE.get(), ModBlocks.PAPER_CUTTING_TABLE_BE.get(), ModBlocks.COPPER_BARTENDER_BE.get(),
                ModBlocks.KAZI_LUCKY_CAT_BE.get(), ModBlocks.ANIMATED_BE.get(), ModBlocks.ANIMATED_SMELTABLE_BE.get()), List.copyOf(LOADER.blockEntityRenderers.keySet()));
        // Exactly five entity types get attributes, and each of them must create a LivingEntity in
        // the test level.
        assertEquals(5, LOADER.attributes.size());
        assertTrue(LOADER.attributes.keySet().stream().allMatch(type -> type.m_20615_(this.level) instanceof LivingEntity));
        // Adding a recipe type in ModRecipes changes this count.
        assertEquals(4, ForgeRegistries.RECIPE_TYPES.getValues().size());
        assertEquals(4, LOADER.jei.categories.size());
        assertInstanceOf(SporesCollectionPlateBlockDispenseBehavior.class, DispenserBlock.f_52661_.get(Items.f_42590_));
        // Each block with an item of its own ships its loot table; the monster steak has none.
        ModBlocks.BLOCKS.getEntries().forEach(block -> assertEquals(block.get().m_5456_() != Items.f_41852_,
                getClass().getResource("/data/papercraft_magic_decoration/loot_tables/blocks/" + block.getId().m_135815_() + ".json") != null, block.getId().toString()));
        // Each model a GeckoLib renderer names ships its model, texture and animation files.
        for (Block block : ForgeRegistries.BLOCKS.getValues())
            if (block instanceof EntityBlock entityBlock && entityBlock.m_142194_(new BlockPos(0, 0, 0), block.m_49966_()) instanceof GeoBlockEntity be)
                geoFiles(((BlockEntityRendererProvider) LOADER.blockEntityRenderers.get(((BlockEntity) be).m_58903_())).m_173570_(new BlockEntityRendererProvider.Context()), be);
        // Each item passes its client extension to the consumer. geoFiles ignores any custom
        // renderer that is not a GeoRenderer, so items without one add nothing to the count.
        ModItems.ITEMS.getEntries().forEach(item -> item.get().initializeClient(e -> geoFiles(e.getCustomRenderer(), item.get())));
        // Entity renderers are built the same way, and each one is checked against a fresh entity
        // of its type created in the test level.
        ModEntities.ENTITIES.getEntries().forEach(type -> geoFiles(((EntityRendererProvider) LOADER.entityRenderers.get(type.get())).m_174009_(new EntityRendererProvider.Context()), type.get().m_20615_(this.level)));
        // Counts every renderer that passed the GeoRenderer check across the three passes above.
        // Adding or removing a GeckoLib block, item or entity must change this sum.
        assertEquals(14 + 3 + 5, this.geoModels);
    }

    // Starts at zero for each test instance and is raised only by geoFiles.
    int geoModels;

    void geoFiles(Object renderer, Object animatable) {
        // Renderers that are not GeckoLib renderers return here without being counted.
        if (!(renderer instanceof GeoRenderer<?> geo)) return;
        GeoModel model = geo.getGeoModel();
        GeoAnimatable a = (GeoAnimatable) animatable;
        // The model, texture and animation must each exist on the test classpath under /assets/
        // followed by the file's namespace and path, and the failure message is the missing file's
        // id.
        for (ResourceLocation file : List.of(model.getModelResource(a), model.getTextureResource(a), model.getAnimationResource(a)))
            assertNotNull(getClass().getResource("/assets/" + file.m_135827_() + "/" + file.m_135815_()), file.toString());
        this.geoModels++;
    }
}
