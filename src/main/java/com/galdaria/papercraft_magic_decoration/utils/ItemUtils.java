/*
 * Helpers that turn stacks into item entities or inventory contents. The two spawnItemEntity
 * overloads differ only in whether the motion is given. getItemToLivingEntity chooses between the
 * player's inventory and a drop, and getStacks collects a handler's contents for use as drops.
 */
package com.galdaria.papercraft_magic_decoration.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class ItemUtils {
    /**
     * Spawns the stack at pos with the item entity's own random motion.
     */
    public static void spawnItemEntity(Level level, Vec3 pos, ItemStack stack) {
        ItemEntity itemEntity = new ItemEntity(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), stack);
        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
    }

    /**
     * Same as the overload above, except that the motion vector's three components go into the
     * ItemEntity constructor in place of the entity's own random motion.
     */
    public static void spawnItemEntity(Level level, Vec3 pos, ItemStack stack, Vec3 motion) {
        ItemEntity itemEntity = new ItemEntity(level, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), stack, motion.m_7096_(), motion.m_7098_(), motion.m_7094_());
        itemEntity.m_32060_();
        level.m_7967_(itemEntity);
    }

    /**
     * A player gets the stack in the inventory (dropped if full); any other entity drops it where
     * it stands.
     */
    public static void getItemToLivingEntity(LivingEntity entity, ItemStack stack) {
        // Returns early on the same check getStacks uses to skip slots, so nothing is given or
        // spawned for such a stack.
        if (stack.m_41619_()) return;
        if (entity instanceof Player player) ItemHandlerHelper.giveItemToPlayer(player, stack);
        else spawnItemEntity(entity.m_9236_(), entity.m_20182_(), stack);
    }

    /**
     * The handler's non-empty stacks, as a block's drops.
     */
    public static List<ItemStack> getStacks(IItemHandler handler) {
        final List<ItemStack> stacks = new ArrayList<>();
        // Walks the slots in index order, so the list keeps slot order. A handler with no slots,
        // or with only empty ones, gives an empty list, never null.
        for (int i = 0; i < handler.getSlots(); i++) {
            if (!handler.getStackInSlot(i).m_41619_()) {
                stacks.add(handler.getStackInSlot(i));
            }
        }
        return stacks;
    }
}
