/*
 * Hooks client-only setup onto the mod event bus. During client setup it queues the loading of
 * model mappings, the Ponder initialization and the pairing of each container type with its
 * screen. When renderers are registered, it binds each block entity type and entity type to the
 * renderer that draws it. Both handlers are static and called by the event bus, and they share no
 * state.
 */
package com.galdaria.papercraft_magic_decoration.client.init;

import com.galdaria.papercraft_magic_decoration.client.gui.BunnySuitcaseScreen;
import com.galdaria.papercraft_magic_decoration.client.gui.CopperBartenderScreen;
import com.galdaria.papercraft_magic_decoration.client.gui.DirtHoleScreen;
import com.galdaria.papercraft_magic_decoration.client.gui.KaziLuckyCatScreen;
import com.galdaria.papercraft_magic_decoration.client.gui.LobbyBoyBackpackScreen;
import com.galdaria.papercraft_magic_decoration.client.model.BlockGeoModelManager;
import com.galdaria.papercraft_magic_decoration.client.model.ItemGeoModelManager;
import com.galdaria.papercraft_magic_decoration.client.render.block.BaseGeoBlockRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.block.DistillerBlockRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.block.DrinkBlockRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.block.PaperCuttingTableBlockRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.entity.AirFlowCarpRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.entity.AoaoRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.entity.BlackCatLobbyBoyRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.entity.PaperTigerRenderer;
import com.galdaria.papercraft_magic_decoration.client.render.entity.WhiteRabbitMaidRenderer;
import com.galdaria.papercraft_magic_decoration.compat.ponder.PonderCompat;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.inventory.container.BunnySuitcaseContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.CopperBartenderContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.DirtHoleContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.KaziLuckyCatContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side initialization.
 * <p>
 * Registers renderers, model mappings, container screens and Ponder
 * compatibility.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

	/**
	 * Each task is queued with enqueueWork rather than run directly, because this event can be
	 * dispatched off the main thread and these calls write to global model and screen registries.
	 */
	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Block model mappings
		event.enqueueWork(BlockGeoModelManager::loadModelMappings);

		// Item model mappings
		event.enqueueWork(ItemGeoModelManager::loadModelMappings);

		// Ponder compatibility
		event.enqueueWork(PonderCompat::init);

		// Menu screens
		event.enqueueWork(() -> MenuScreens.m_96206_(
				CopperBartenderContainer.TYPE, CopperBartenderScreen::new));
		// Screen factories are keyed by each container's TYPE, so a new container needs a matching
		// line of this shape.
		event.enqueueWork(() -> MenuScreens.m_96206_(
				DirtHoleContainer.TYPE, DirtHoleScreen::new));
		event.enqueueWork(() -> MenuScreens.m_96206_(KaziLuckyCatContainer.TYPE, KaziLuckyCatScreen::new));
		event.enqueueWork(() -> MenuScreens.m_96206_(BunnySuitcaseContainer.TYPE, BunnySuitcaseScreen::new));
		event.enqueueWork(() -> MenuScreens.m_96206_(LobbyBoyBackpackContainer.TYPE, LobbyBoyBackpackScreen::new));
	}

	/**
	 * The .get() calls need the block entity and entity types to be registered already, which
	 * holds by the time renderers are registered.
	 */
	@SubscribeEvent
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Block entity renderers
		event.registerBlockEntityRenderer(ModBlocks.DRINK_BE.get(), DrinkBlockRenderer::new);
		event.registerBlockEntityRenderer(ModBlocks.DISTILLER_BE.get(), DistillerBlockRenderer::new);
		// The paper-cutting table renderer ignores the provider context and fixes its own block
		// entity type in its constructor.
		event.registerBlockEntityRenderer(ModBlocks.PAPER_CUTTING_TABLE_BE.get(), ctx -> new PaperCuttingTableBlockRenderer());
		// These four reuse the generic geo renderer, each built with the same block entity type it
		// is registered for, so another animated block entity needs one more line of this shape.
		event.registerBlockEntityRenderer(ModBlocks.COPPER_BARTENDER_BE.get(), ctx -> new BaseGeoBlockRenderer<>(ModBlocks.COPPER_BARTENDER_BE.get()));
		event.registerBlockEntityRenderer(ModBlocks.KAZI_LUCKY_CAT_BE.get(), ctx -> new BaseGeoBlockRenderer<>(ModBlocks.KAZI_LUCKY_CAT_BE.get()));
		event.registerBlockEntityRenderer(ModBlocks.ANIMATED_BE.get(), ctx -> new BaseGeoBlockRenderer<>(ModBlocks.ANIMATED_BE.get()));
		event.registerBlockEntityRenderer(ModBlocks.ANIMATED_SMELTABLE_BE.get(), ctx -> new BaseGeoBlockRenderer<>(ModBlocks.ANIMATED_SMELTABLE_BE.get()));

		// Entity renderers
		event.registerEntityRenderer(ModEntities.AOAO.get(), AoaoRenderer::new);
		event.registerEntityRenderer(ModEntities.WHITE_RABBIT_MAID.get(), WhiteRabbitMaidRenderer::new);
		event.registerEntityRenderer(ModEntities.BLACK_CAT_LOBBY_BOY.get(), BlackCatLobbyBoyRenderer::new);
		event.registerEntityRenderer(ModEntities.AIR_FLOW_CARP.get(), AirFlowCarpRenderer::new);
		event.registerEntityRenderer(ModEntities.PAPER_TIGER.get(), PaperTigerRenderer::new);
		// The flying chicken and both thrown bottles use the vanilla thrown-item renderer, which
		// draws the entity as its item.
		event.registerEntityRenderer(ModEntities.FLYING_CHICKEN.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ModEntities.THROWN_VODKA.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ModEntities.THROWN_FIRE_WHISKEY.get(), ThrownItemRenderer::new);
	}
}
