/*
 * Tests the mod's entities in the world from ModTestBase. For the lobby boy it covers taming,
 * healing, damage rules, daily restocking, backpack trading, offer sync, saving and its ranged
 * throw; it also covers the maid's suitcase menu, and checks that the other types tick alive and
 * have a renderer in LOADER. Time moves only when a test writes gameTime on a level and ticks the
 * entity by hand, so each test sets the clock before every tick.
 */
package com.galdaria.papercraft_magic_decoration.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.galdaria.papercraft_magic_decoration.ModTestBase;
import com.galdaria.papercraft_magic_decoration.client.gui.BunnySuitcaseScreen;
import com.galdaria.papercraft_magic_decoration.init.ModEntities;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.inventory.container.BunnySuitcaseContainer;
import com.galdaria.papercraft_magic_decoration.inventory.container.LobbyBoyBackpackContainer;
import com.galdaria.papercraft_magic_decoration.network.NetworkHandler;
import com.galdaria.papercraft_magic_decoration.network.message.OffersSyncMessage;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;

class EntitiesTest extends ModTestBase {
    /**
     * The first tick sees the chosen time, and that gameTime stays set on l for later ticks of any
     * entity there.
     */
    private BlackCatLobbyBoyEntity boy(Level l, long time) {
        BlackCatLobbyBoyEntity boy = ModEntities.BLACK_CAT_LOBBY_BOY.get().m_20615_(l);
        l.m_7967_(boy);
        l.gameTime = time;
        boy.m_8119_();
        return boy;
    }

    /**
     * Compares only the first six offers, by price, tradeLimit, result item through
     * ItemStack.m_41656_ and result count. A list shorter than six throws
     * IndexOutOfBoundsException.
     */
    private static void assertSameOffers(List<BlackCatLobbyBoyEntity.Offer> a, List<BlackCatLobbyBoyEntity.Offer> b) {
        for (int i = 0; i < 6; i++) {
            assertEquals(a.get(i).price, b.get(i).price);
            assertEquals(a.get(i).tradeLimit, b.get(i).tradeLimit);
            assertTrue(ItemStack.m_41656_(a.get(i).result, b.get(i).result));
            assertEquals(a.get(i).result.m_41613_(), b.get(i).result.m_41613_());
        }
    }

    @Test
    void lobbyBoyTamedWithFoodAndHealedByOwner() {
        BlackCatLobbyBoyEntity boy = boy(level, 1);
        ItemStack cod = new ItemStack(Items.f_42580_, 64);
        player.m_21008_(MAIN_HAND, cod);
        int fed = 0;
        // Each interaction must succeed and use up one item, so 64 - fed remain once m_21824_
        // turns true. The cap of 40 ends the loop if it never does, and the owner check then
        // fails.
        while (!boy.m_21824_() && fed < 40) {
            assertEquals(SUCCESS, boy.m_6071_(player, MAIN_HAND));
            fed++;
        }
        assertTrue(boy.m_21830_(player));
        assertEquals(64 - fed, cod.m_41613_());
        // From 10, one interaction by the owner brings the boy to 18. Another ServerPlayer holding
        // the same item gets PASS and no change, and no menu opens for the player during any of
        // this.
        boy.m_21153_(10);
        assertEquals(SUCCESS, boy.m_6071_(player, MAIN_HAND));
        assertEquals(18, boy.m_21223_());
        ServerPlayer other = new ServerPlayer(level);
        other.m_21008_(MAIN_HAND, new ItemStack(Items.f_42580_));
        assertEquals(PASS, boy.m_6071_(other, MAIN_HAND));
        assertEquals(18, boy.m_21223_());
        assertNull(player.f_36096_);
        BlackCatLobbyBoyEntity client = boy(Minecraft.m_91087_().f_91073_, 1);
        player.m_21008_(MAIN_HAND, new ItemStack(Items.f_42580_, 64));
        for (int i = 0; i < 40; i++) client.m_6071_(player, MAIN_HAND);
        assertFalse(client.m_21824_(), "the client rolls no taming of its own");
    }

    @Test
    void lobbyBoyRefusesPlayerDamage() {
        BlackCatLobbyBoyEntity boy = boy(level, 1);
        // A player source and a plain f_268671_ source are both refused, so the boy stays at 40. A
        // source built by m_269390_ from a THROWN_VODKA entity and the player, and one from
        // m_269425_, each take 5, which leaves 30.
        assertFalse(boy.m_6469_(new DamageSource(DamageTypes.f_268515_, player), 5));
        assertFalse(boy.m_6469_(new DamageSource(DamageTypes.f_268671_), 5));
        assertEquals(40, boy.m_21223_());
        assertTrue(boy.m_6469_(boy.m_269291_().m_269390_(ModEntities.THROWN_VODKA.get().m_20615_(level), player), 5));
        assertTrue(boy.m_6469_(boy.m_269291_().m_269425_(), 5));
        assertEquals(30, boy.m_21223_());
    }

    @Test
    void lobbyBoyRestocksOnceADay() {
        BlackCatLobbyBoyEntity boy = boy(level, 19);
        List<BlackCatLobbyBoyEntity.Offer> offers = boy.getOffers();
        assertEquals(1, offers.get(0).tradeLimit);
        assertEquals(4, offers.get(0).price);
        assertEquals(ModItems.GIFT_FROM_KAZI_MANOR.get(), offers.get(1).result.m_41720_());
        assertEquals(8, offers.get(2).result.m_41613_());
        assertTrue(offers.get(3).isEmpty() && offers.get(5).isEmpty());
        // offers is the list read before the clock moves, so the 16 seen at 48013 shows that
        // restocking updates that same list. The ticks at 38 and 48001 must keep the lowered 3.
        offers.get(1).tradeLimit = 3;
        level.gameTime = 38;
        boy.m_8119_();
        level.gameTime = 48001;
        boy.m_8119_();
        assertEquals(3, offers.get(1).tradeLimit);
        level.gameTime = 48013;
        boy.m_8119_();
        assertEquals(16, offers.get(1).tradeLimit);
    }

    @Test
    void lobbyBoySellsThroughBackpackDownToTradeLimit() {
        BlackCatLobbyBoyEntity boy = boy(level, 0);
        assertEquals(SUCCESS, boy.m_6071_(player, MAIN_HAND));
        LobbyBoyBackpackContainer menu = (LobbyBoyBackpackContainer) player.f_36096_;
        player.m_150109_().m_6836_(9, new ItemStack(Items.f_151049_, 20));
        player.m_150109_().m_6836_(10, new ItemStack(Items.f_42580_, 5));
        // Menu index 8 gives nothing, since no payment is in yet. Index 7 moves the 20 items from
        // inventory slot 9 into menu slot 0.
        assertTrue(menu.m_7648_(player, 8).m_41619_());
        menu.m_7648_(player, 7);
        assertEquals(20, menu.f_38839_.get(0).m_7993_().m_41613_());
        // Index 2 buys offer 1 for 8 (20 to 12). This lowers its limit from 16 to 15 and puts the
        // gift in inventory slot 8.
        assertFalse(menu.m_7648_(player, 2).m_41619_());
        assertEquals(12, menu.f_38839_.get(0).m_7993_().m_41613_());
        assertEquals(15, boy.getOffers().get(1).tradeLimit);
        assertEquals(ModItems.GIFT_FROM_KAZI_MANOR.get(), player.m_150109_().m_8020_(8).m_41720_());
        // Index 1 costs 4 (12 to 8) and works only once, which matches offer 0's price of 4 and
        // limit of 1.
        assertFalse(menu.m_7648_(player, 1).m_41619_());
        assertTrue(menu.m_7648_(player, 1).m_41619_());
        assertEquals(8, menu.f_38839_.get(0).m_7993_().m_41613_());
        // After the purchase through index 3, index 2 fails where it worked before, and offer 1's
        // limit is left at 15.
        assertFalse(menu.m_7648_(player, 3).m_41619_());
        assertTrue(menu.m_7648_(player, 2).m_41619_());
        assertEquals(15, boy.getOffers().get(1).tradeLimit);
        // Slot 0 is set to exactly 3, so the total found in the inventory after m_6915_ is only
        // what was handed back.
        menu.f_38839_.get(0).m_5852_(new ItemStack(Items.f_151049_, 3));
        player.m_6915_();
        assertEquals(3, player.m_150109_().f_35974_.stream().filter(x -> x.m_150930_(Items.f_151049_)).mapToInt(ItemStack::m_41613_).sum(), "payment given back on close");
    }

    @Test
    void lobbyBoySendsOffersThatReplaceTheClients() {
        BlackCatLobbyBoyEntity boy = boy(level, 0);
        List<Object> delivered = NetworkHandler.CHANNEL.delivered;
        // sent is the size of delivered before the interaction, so the interaction's message is
        // read at that index.
        int sent = delivered.size();
        boy.m_6071_(player, MAIN_HAND);
        OffersSyncMessage got = (OffersSyncMessage) delivered.get(sent);
        assertEquals(boy.m_19879_(), got.entityId());
        assertSameOffers(boy.getOffers(), got.offers());
        BlackCatLobbyBoyEntity client = boy(Minecraft.m_91087_().f_91073_, 5);
        // Sending the server's offers under the client boy's m_19879_ must make its offers equal
        // the server's, even though it was spawned at another time.
        NetworkHandler.sendToClientPlayer(new OffersSyncMessage(client.m_19879_(), got.offers()), player);
        assertSameOffers(boy.getOffers(), client.getOffers());
        level.gameTime = 24016;
        boy.m_8119_();
        assertEquals(sent + 3, delivered.size());
    }

    @Test
    void lobbyBoySavesAndLoadsOffers() {
        BlackCatLobbyBoyEntity boy = boy(level, 0);
        // The copy is never added to a level. Its tick at 19 must keep the loaded limit of 5, so
        // the first tick after loading does not replace saved offers.
        boy.getOffers().get(1).tradeLimit = 5;
        BlackCatLobbyBoyEntity copy = ModEntities.BLACK_CAT_LOBBY_BOY.get().m_20615_(level);
        copy.m_20258_(boy.m_20240_(new CompoundTag()));
        assertSameOffers(boy.getOffers(), copy.getOffers());
        level.gameTime = 19;
        copy.m_8119_();
        assertEquals(5, copy.getOffers().get(1).tradeLimit);
    }

    @Test
    void lobbyBoyThrowsFireWhiskeyAtTarget() {
        BlackCatLobbyBoyEntity boy = boy(level, 1);
        // The boy is at x = 10 and the target at 16. The thrown entity is looked up within 4 of
        // the boy's block and ticked up to 40 times until m_213877_ is true, leaving the target at
        // 26 and the boy at 40.
        boy.m_6034_(10, 0, 0);
        PaperTigerEntity target = ModEntities.PAPER_TIGER.get().m_20615_(level);
        target.m_6034_(16, 0, 0);
        level.m_7967_(target);
        boy.m_6504_(target, 1);
        ThrownFireWhiskeyEntity whiskey = level.m_45976_(ThrownFireWhiskeyEntity.class, new AABB(boy.m_20183_()).m_82400_(4)).get(0);
        for (int i = 0; i < 40 && !whiskey.m_213877_(); i++) whiskey.m_8119_();
        assertTrue(whiskey.m_213877_());
        assertEquals(26, target.m_21223_());
        assertEquals(40, boy.m_21223_());
    }

    @Test
    void maidSuitcaseMovesStacksBothWays() {
        WhiteRabbitMaidEntity maid = ModEntities.WHITE_RABBIT_MAID.get().m_20615_(level);
        level.m_7967_(maid);
        assertEquals(SUCCESS, maid.m_6071_(player, MAIN_HAND));
        BunnySuitcaseContainer menu = (BunnySuitcaseContainer) player.f_36096_;
        // Menu index 48 takes from inventory slot 0, and moving back from menu slot 0 lands in
        // inventory slot 8. The screen held in f_91080_ must show the same 10, and a saved and
        // loaded copy keeps them.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42619_, 10));
        menu.m_7648_(player, 48);
        assertEquals(10, maid.getInventory().getStackInSlot(0).m_41613_());
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        assertEquals(10, ((BunnySuitcaseScreen) Minecraft.m_91087_().f_91080_).m_6262_().f_38839_.get(0).m_7993_().m_41613_());
        WhiteRabbitMaidEntity copy = ModEntities.WHITE_RABBIT_MAID.get().m_20615_(level);
        copy.m_20258_(maid.m_20240_(new CompoundTag()));
        assertEquals(10, copy.getInventory().getStackInSlot(0).m_41613_());
        menu.m_7648_(player, 0);
        assertTrue(maid.getInventory().getStackInSlot(0).m_41619_());
        assertEquals(10, player.m_150109_().m_8020_(8).m_41613_());
    }

    @Test
    void otherTypesSpawnAndAreDrawn() {
        for (EntityType<?> type : List.of(ModEntities.AOAO.get(), ModEntities.AIR_FLOW_CARP.get(), ModEntities.PAPER_TIGER.get(),
                ModEntities.FLYING_CHICKEN.get(), ModEntities.THROWN_VODKA.get())) {
            // Each type is created and ticked once without being added to the level. It must then
            // pass m_6084_ and have a renderer key in LOADER.
            Entity e = type.m_20615_(level);
            e.m_8119_();
            assertTrue(e.m_6084_());
            assertTrue(LOADER.entityRenderers.containsKey(type));
        }
    }
}
