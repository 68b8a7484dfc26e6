/*
 * Tracks the cooking of a block whose block class implements ISmeltableBlock. On the server, tick
 * refreshes whether a heat source is present, counts cookingProgress while lit, and sets COOKED
 * once progress and flips both meet the block's requirements. onFlip is the other input: it adds
 * to flips under a cooldown measured against the level's time. cookingProgress, flips and
 * lastFlipTime are saved, while lit is recomputed every tick. The Animated subclass keeps the same
 * rules and plays a GeckoLib animation for each counted flip.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.api.block.ISmeltableBlock;
import com.galdaria.papercraft_magic_decoration.api.blockentity.ISmeltable;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Cooks its ISmeltableBlock: progress grows by one each server tick over heat, and once it reaches
 * the cooking time with enough flips done, the state turns COOKED.
 */
public class SmeltableBlockEntity extends BaseBlockEntity implements ISmeltable {
    private static final String PROGRESS = "cooking_progress";
    private static final String FLIPS = "flips";
    private static final String LAST_FLIP = "last_flip_time";

    protected int cookingProgress;
    protected int flips;
    protected long lastFlipTime;
    /**
     * Not saved. After loading it stays false until the first server tick calls updateLitLevel.
     */
    protected boolean lit;

    public SmeltableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        this(ModBlocks.SMELTABLE_BE.get(), pPos, pBlockState);
    }

    protected SmeltableBlockEntity(BlockEntityType<?> entityType, BlockPos pPos, BlockState pBlockState) {
        super(entityType, pPos, pBlockState);
    }

    public void tick(Level level) {
        if (level.f_46443_) return;
        BlockState state = this.m_58900_();
        // Unchecked cast, so the block here must implement ISmeltableBlock.
        ISmeltableBlock block = (ISmeltableBlock) state.m_60734_();
        // Once COOKED, tick stops before even checking heat.
        if (state.m_61143_(ISmeltableBlock.COOKED)) return;
        this.updateLitLevel(level);
        if (!this.lit) return;
        // Progress stops at the cooking time, so a pot left lit longer never goes past it; it only
        // waits there for flips.
        if (this.cookingProgress < block.getCookingTime()) {
            this.cookingProgress++;
            this.m_6596_();
        }
        // Checked on every lit tick, so flips made after progress is full still finish the cook.
        // For example, with cooking time 100 and 2 required flips, progress 100 with 1 flip waits,
        // and the tick after the second flip sets COOKED.
        if (this.cookingProgress >= block.getCookingTime() && this.flips >= block.getRequiredFlips()) {
            level.m_46597_(this.f_58858_, state.m_61124_(ISmeltableBlock.COOKED, true));
        }
    }

    /**
     * Counts a flip unless the block is cooked or the last flip was less than the cooldown ago.
     */
    @Override
    public boolean onFlip(Level level, LivingEntity user) {
        BlockState state = this.m_58900_();
        ISmeltableBlock block = (ISmeltableBlock) state.m_60734_();
        long time = level.m_46467_();
        // The cooldown applies only after a first flip, so the first flip always counts. For
        // example, with cooldown 40 and the last flip at time 1000, a flip at 1030 is refused (30
        // < 40) and one at 1040 counts.
        if (state.m_61143_(ISmeltableBlock.COOKED) || (this.flips > 0 && time - this.lastFlipTime < block.getFlipCooldown())) return false;
        this.flips++;
        // Saved under LAST_FLIP, so the cooldown still holds after a reload.
        this.lastFlipTime = time;
        this.m_6596_();
        return true;
    }

    @Override
    public void updateLitLevel(Level level) {
        this.lit = this.hasLitSource(level);
    }

    @Override
    public boolean hasLitSource(Level level) {
        BlockState state = this.m_58900_();
        return ((ISmeltableBlock) state.m_60734_()).hasLitSource(level, state, this.f_58858_);
    }

    public ItemStack dropAsItem() {
        BlockState state = this.m_58900_();
        ISmeltableBlock block = (ISmeltableBlock) state.m_60734_();
        // Chooses only by COOKED. Progress and flips are not carried into the returned stack.
        return state.m_61143_(ISmeltableBlock.COOKED) ? block.getResult() : block.getIngredient();
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        this.cookingProgress = pTag.m_128451_(PROGRESS);
        this.flips = pTag.m_128451_(FLIPS);
        // Read as a long to match the long written in m_183515_.
        this.lastFlipTime = pTag.m_128454_(LAST_FLIP);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_(PROGRESS, this.cookingProgress);
        pTag.m_128405_(FLIPS, this.flips);
        pTag.m_128356_(LAST_FLIP, this.lastFlipTime);
    }

    /**
     * Drawn by GeckoLib; each counted flip plays the flip animation.
     */
    public static class Animated extends SmeltableBlockEntity implements GeoBlockEntity {
        private static final RawAnimation FLIP = RawAnimation.begin().thenPlay("flip");

        private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

        public Animated(BlockPos pPos, BlockState pBlockState) {
            super(ModBlocks.ANIMATED_SMELTABLE_BE.get(), pPos, pBlockState);
        }

        @Override
        public boolean onFlip(Level level, LivingEntity user) {
            // Only counted flips animate, so a flip refused for cooldown or a cooked block plays
            // nothing.
            if (!super.onFlip(level, user)) return false;
            // Both names must match the controller and the triggerable animation registered in
            // registerControllers.
            this.triggerAnim("controller", "flip");
            return true;
        }

        @Override
        public AABB getRenderBoundingBox() {
            // Uses the same render box helper as AnimatedBlockEntity.
            return AnimatedBlockEntity.renderBoundingBox(this);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // The handler always returns STOP, so nothing plays on its own; "flip" plays only when
            // triggered, with a transition length of 0.
            controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP).triggerableAnim("flip", FLIP));
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return this.cache;
        }
    }
}
