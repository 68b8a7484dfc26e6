/*
 * Drives client renderers and screens against the test world and checks what they draw, reading
 * back the calls recorded on the item renderer, the block model renderer and GuiGraphics. Blocks
 * are placed on dirt and then given contents by using them with a held item. After that, the
 * renderer built from LOADER's registered provider draws them once. Screens are collected by
 * opening each menu as the player and are paired with the container entries purely by order.
 */
package com.galdaria.papercraft_magic_decoration.client.init;

import static com.galdaria.papercraft_magic_decoration.PaperKiteManor.resourceLocation;
import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.block.DrinkBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.entity.*;
import com.galdaria.papercraft_magic_decoration.init.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

@SuppressWarnings({"unchecked", "rawtypes"})
class ClientSetupTest extends ModTestBase {
    // Shared item renderer whose rendered list records every item drawn. render clears it so that
    // drawn reflects only the latest call.
    final ItemRenderer items = Minecraft.m_91087_().m_91291_();

    // Builds the renderer registered for type and draws the block entity at pos once, with zero
    // partial tick, light and overlay.
    void render(BlockEntityType<?> type, BlockPos pos) {
        items.rendered.clear();
        ((BlockEntityRendererProvider) LOADER.blockEntityRenderers.get(type)).m_173570_(new BlockEntityRendererProvider.Context())
                .m_6922_(level.m_7702_(pos), 0, new PoseStack(), t -> null, 0, 0);
    }

    List<Item> drawn() {
        return items.rendered.stream().map(r -> r.stack().m_41720_()).toList();
    }

    // Gives pos a dirt floor for the placement to stand on.
    void put(Item item, BlockPos pos) {
        level.m_46597_(pos.m_7495_(), Blocks.f_50493_.m_49966_());
        place(item, pos);
    }

    // Uses pos while holding a fresh single item, which is how contents are put in.
    void use(Item item, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        use(pos);
    }

    @Test
    void screensOpenedAsAPlayerDrawTheirBackgrounds() {
        WhiteRabbitMaidEntity maid = ModEntities.WHITE_RABBIT_MAID.get().m_20615_(level);
        BlackCatLobbyBoyEntity boy = ModEntities.BLACK_CAT_LOBBY_BOY.get().m_20615_(level);
        level.m_7967_(maid);
        level.m_7967_(boy);
        maid.m_6071_(player, InteractionHand.MAIN_HAND);
        // Screens are gathered in ModContainers' entry order: the maid first, then the three
        // blocks, then the lobby boy. remove(0) further down relies on that order alone.
        List<Screen> opened = new ArrayList<>(List.of(Minecraft.m_91087_().f_91080_));
        for (Item item : List.of(ModItems.COPPER_BARTENDER.get(), ModItems.DIRT_HOLE.get(), ModItems.KAZI_LUCKY_CAT.get())) {
            // x is twice the number of screens so far, giving 2, 4 and 6 for the three blocks.
            BlockPos pos = new BlockPos(2 * opened.size(), 1, 0);
            put(item, pos);
            use(Items.f_41852_, pos);
            opened.add(Minecraft.m_91087_().f_91080_);
        }
        boy.m_6071_(player, InteractionHand.MAIN_HAND);
        opened.add(Minecraft.m_91087_().f_91080_);
        ModContainers.CONTAINERS.getEntries().forEach(menu -> {
            Screen screen = opened.remove(0);
            // At 376 by 266, the 176 by 166 background is centred at (100, 50).
            screen.m_6575_(Minecraft.m_91087_(), 376, 266);
            GuiGraphics graphics = new GuiGraphics();
            screen.m_88315_(graphics, 0, 0, 0);
            String texture = "textures/screens/" + menu.getId().m_135815_() + ".png";
            assertEquals(List.of(new GuiGraphics.Blit(resourceLocation(texture), 100, 50, 0, 0, 176, 166, 176, 166)), graphics.blits);
            // The texture file must also exist on the classpath.
            assertNotNull(getClass().getResource("/assets/papercraft_magic_decoration/" + texture), texture);
        });
    }

    @Test
    void blockRenderersDrawTheContents() {
        BlockPos still = new BlockPos(0, 1, 0), drink = new BlockPos(2, 1, 0), table = new BlockPos(4, 1, 0);
        put(ModItems.COPPER_STILL.get(), still);
        // Three items are used on the still, but only the second and third are drawn.
        for (Item item : List.of(ModItems.GUANG_S.get(), ModItems.COFFEE_FRUIT.get(), ModItems.GLOW_CASHEWS.get())) use(item, still);
        render(ModBlocks.DISTILLER_BE.get(), still);
        assertEquals(List.of(ModItems.COFFEE_FRUIT.get(), ModItems.GLOW_CASHEWS.get()), drawn());

        put(ModItems.DEVIL_MARGARITA.get(), drink);
        ((DrinkBlockEntity) level.m_7702_(drink)).getOffset().set(2, -1);
        render(ModBlocks.DRINK_BE.get(), drink);
        List<ModelBlockRenderer.Tesselated> models = Minecraft.m_91087_().m_91289_().m_110937_().tesselated;
        float s = (float) ((DrinkBlock) ModBlocks.DEVIL_MARGARITA.get()).getStepLength();
        assertEquals(new Vector3f(2 * s, 0, -s), models.get(models.size() - 1).position());

        put(ModItems.PAPER_CUTTING_TABLE.get(), table);
        render(ModBlocks.PAPER_CUTTING_TABLE_BE.get(), table);
        // An empty table draws nothing until an item is used on it.
        assertEquals(List.of(), drawn());
        use(ModItems.KEY_UNDER_THE_LAKE.get(), table);
        render(ModBlocks.PAPER_CUTTING_TABLE_BE.get(), table);
        assertEquals(List.of(ModItems.KEY_UNDER_THE_LAKE.get()), drawn());
    }

    @Test
    void entityAndGeoItemRenderersDraw() {
        int geo = 0;
        // Every registered entity is rendered once. The GeoEntityRenderer ones must use
        // textures/entity/<id>.png, and there must be exactly five of them.
        for (var type : ModEntities.ENTITIES.getEntries()) {
            Entity entity = type.get().m_20615_(level);
            EntityRenderer renderer = ((EntityRendererProvider) LOADER.entityRenderers.get(type.get())).m_174009_(new EntityRendererProvider.Context());
            renderer.m_7392_(entity, 0, 0, new PoseStack(), t -> null, 0);
            if (renderer instanceof GeoEntityRenderer) {
                geo++;
                assertEquals(resourceLocation("textures/entity/" + type.getId().m_135815_() + ".png"), renderer.m_5478_(entity));
            }
        }
        assertEquals(5, geo);
        ItemStack food = new ItemStack(ModItems.COOKED_ANIMATED_SMELTABLE_FOOD.get());
        // Runs the item's client extension renderer once in GUI context; this passes as long as
        // nothing throws.
        food.m_41720_().initializeClient(e -> e.getCustomRenderer().m_108829_(food, ItemDisplayContext.GUI, new PoseStack(), t -> null, 0, 0));
    }
}
