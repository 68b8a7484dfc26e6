/*
 * Defines a tamable mob that owns a 21-slot item handler and serves as its own MenuProvider. A
 * right click on the server opens BunnySuitcaseContainer for this entity. The handler's contents
 * are written to and read from the entity's save tag under the key "inventory". GeckoLib renders
 * it from a per-entity cache with no controllers.
 */
package com.galdaria.papercraft_magic_decoration.entity;

import com.galdaria.papercraft_magic_decoration.inventory.container.BunnySuitcaseContainer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Tamable mob carrying a 21-slot suitcase, opened as BunnySuitcaseContainer by a right click.
 */
public class WhiteRabbitMaidEntity extends TamableAnimal implements GeoEntity, MenuProvider {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Slots 0 to 20; it lives as long as the entity, and getInventory() returns this same handler
     * object.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(21);

    public WhiteRabbitMaidEntity(EntityType<WhiteRabbitMaidEntity> type, Level world) {
        super(type, world);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The key "inventory" must stay the same as the one read in m_7378_, or saved contents are
        // lost on load.
        tag.m_128365_("inventory", inventory.serializeNBT());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without the key leaves the handler as constructed, with all 21 slots empty.
        if (tag.m_128441_("inventory"))
            inventory.deserializeNBT(tag.m_128469_("inventory"));
    }

    @Nullable
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // Makes a new container for each opening, tied to this entity; containerId comes from
        // whatever opens the screen, here NetworkHooks.openScreen in m_6071_.
        return new BunnySuitcaseContainer(containerId, playerInventory, this);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // On the client, or for any player that isn't a ServerPlayer, nothing opens and PASS is
        // returned; only the server path returns SUCCESS.
        if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The entity id is read back by BunnySuitcaseContainer's buffer constructor.
            NetworkHooks.openScreen(serverPlayer, this, buf -> buf.m_130130_(m_19879_()));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverWorld, AgeableMob ageAble) {
        // Returns null for every level and partner.
        return null;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Mob base builder with two attributes set, to 0.3 and 20.
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22276_, 20);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
