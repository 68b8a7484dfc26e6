/*
 * Mod entry point. Its constructor hands every deferred register (blocks, block entities, items,
 * entities, containers, recipe types and serializers, effects) to the mod event bus and subscribes
 * two listeners. Common setup then installs the dispenser behaviour and the network channel.
 * Attribute creation attaches an attribute set to each of the five custom living entities. All of
 * this happens in the constructor because the registers must be on the bus before the loading
 * events fire.
 */
package com.galdaria.papercraft_magic_decoration;

import com.galdaria.papercraft_magic_decoration.block.dispenser.SporesCollectionPlateBlockDispenseBehavior;
import com.galdaria.papercraft_magic_decoration.entity.AirFlowCarpEntity;
import com.galdaria.papercraft_magic_decoration.entity.AoaoEntity;
import com.galdaria.papercraft_magic_decoration.entity.BlackCatLobbyBoyEntity;
import com.galdaria.papercraft_magic_decoration.entity.PaperTigerEntity;
import com.galdaria.papercraft_magic_decoration.entity.WhiteRabbitMaidEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModContainers;
import com.galdaria.papercraft_magic_decoration.init.ModEffects;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.init.ModRecipes;
import com.galdaria.papercraft_magic_decoration.network.NetworkHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PaperKiteManor.MODID)
public class PaperKiteManor {
    /**
     * Used by the annotation, by the logger name and as the namespace of every id built by
     * resourceLocation.
     */
    public static final String MODID = "papercraft_magic_decoration";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public PaperKiteManor() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModBlocks.BLOCK_ENTITIES.register(bus);
        ModItems.ITEMS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModContainers.CONTAINERS.register(bus);
        ModRecipes.RECIPE_TYPES.register(bus);
        ModRecipes.RECIPE_SERIALIZERS.register(bus);
        ModEffects.EFFECTS.register(bus);
        // Both listeners go on the mod bus, not the game bus, because common setup and attribute
        // creation are mod lifecycle events.
        bus.addListener(this::commonSetup);
        bus.addListener(this::createAttributes);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // The glass bottle's behaviour is wrapped, so it still applies when no filled plate is in front.
        event.enqueueWork(() -> DispenserBlock.m_52672_(Items.f_42590_,
                new SporesCollectionPlateBlockDispenseBehavior(DispenserBlock.f_52661_.get(Items.f_42590_))));
        // This runs directly in the listener, outside the enqueued work, so it is not deferred to
        // the main thread the way the dispenser change is.
        NetworkHandler.register();
    }

    private void createAttributes(EntityAttributeCreationEvent event) {
        // Each line builds the entity's attribute builder into a finished set and binds it to the
        // registered type. The get() calls can resolve here because the deferred registers were
        // attached to the bus in the constructor.
        event.put(ModEntities.BLACK_CAT_LOBBY_BOY.get(), BlackCatLobbyBoyEntity.createAttributes().m_22265_());
        event.put(ModEntities.WHITE_RABBIT_MAID.get(), WhiteRabbitMaidEntity.createAttributes().m_22265_());
        event.put(ModEntities.AOAO.get(), AoaoEntity.createAttributes().m_22265_());
        event.put(ModEntities.AIR_FLOW_CARP.get(), AirFlowCarpEntity.createAttributes().m_22265_());
        event.put(ModEntities.PAPER_TIGER.get(), PaperTigerEntity.createAttributes().m_22265_());
    }

    /**
     * Puts the path in this mod's namespace, e.g. resourceLocation("distiller") gives
     * papercraft_magic_decoration:distiller.
     */
    public static ResourceLocation resourceLocation(String path) {
        return new ResourceLocation(MODID, path);
    }
}
