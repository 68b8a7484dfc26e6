/*
 * Gives tests one shared loaded mod and a fresh world for each test instance. Its helpers act as
 * the player: placing items, using blocks, breaking them, finding dropped items and advancing
 * time. Each helper goes through the same game calls a real interaction would, with the player
 * holding the stack in the main hand. Tests then read results from the level, or from the
 * registries and renderers that LOADER recorded.
 */
package com.galdaria.papercraft_magic_decoration;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * Loads the mod once through the stand-in loader and gives each test an empty server level with
 * one player in it.
 */
public abstract class ModTestBase {
    /**
     * Static, so loading happens once, when the class is first used, and every test shares its
     * registries and recorded client bindings.
     */
    protected static final StandInLoader LOADER = StandInLoader.load();

    /**
     * Instance fields, so each test instance starts with its own empty level and its own player.
     */
    protected final ServerLevel level = new ServerLevel();
    protected final ServerPlayer player = new ServerPlayer(this.level);

    {
        // This initializer runs after the two field initializers above it, so the player already
        // exists when it is added to the level.
        this.level.m_7967_(this.player);
    }

    /** Holds the item in the main hand and uses it on the top face of the block below pos. */
    protected InteractionResult place(ItemLike item, BlockPos pos) {
        // Targets the block below pos on its UP face, so the placed block lands at pos. For
        // example, pos (0,1,0) clicks the top of (0,0,0).
        return this.useItemOn(new ItemStack(item), pos.m_7495_(), Direction.UP);
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockPos pos, Direction face) {
        // The context names the main hand, so the stack goes there first. The result returned is
        // whatever the item's own use method gives.
        this.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack.m_41720_().m_6225_(new UseOnContext(this.player, InteractionHand.MAIN_HAND, this.hit(pos, face)));
    }

    /** Uses the block at pos with whatever the main hand holds. */
    protected InteractionResult use(BlockPos pos) {
        return this.level.m_8055_(pos).m_60664_(this.level, this.player, InteractionHand.MAIN_HAND, this.hit(pos, Direction.UP));
    }

    protected BlockHitResult hit(BlockPos pos, Direction face) {
        // The hit point is always the top centre of the block, (x+0.5, y+1, z+0.5), whatever face
        // is passed, and the inside flag is false.
        return new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), face, pos, false);
    }

    /** Breaks the block at pos as the player. */
    protected boolean breakBlock(BlockPos pos) {
        return this.player.f_8941_.m_9280_(pos);
    }

    /** The item entities within eight blocks of pos. */
    protected List<ItemEntity> drops(BlockPos pos) {
        return this.level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(8));
    }

    /** Advances game time and ticks every block entity, n times. */
    protected void tick(int n) {
        for (int i = 0; i < n; i++) {
            // gameTime advances before each pass, so the block entities ticked in that pass see
            // the new time. tick(20) is one second of game time.
            this.level.gameTime++;
            this.level.m_46463_();
        }
    }
}
