/*
 * GeckoLib-animated block entity. It owns an instance cache and one controller whose idle
 * predicate always stops, so nothing plays until triggerAnim fires the clip once. The render box
 * comes from the block when it implements IRenderBoundingBoxProvider, so a model larger than one
 * cell gets a matching box. The static helper is package-visible so other block entities here can
 * reuse it.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.api.block.IRenderBoundingBoxProvider;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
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
 * Block entity drawn by GeckoLib whose single animation plays once each time triggerAnim is called.
 */
public class AnimatedBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Played once rather than looped, so each trigger runs it to the end and the controller then
     * stays stopped.
     */
    private static final RawAnimation ANIMATION = RawAnimation.begin().thenPlay("animation");

    /**
     * One per instance, returned by getAnimatableInstanceCache; GeckoLib keeps this block's
     * animation state in it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AnimatedBlockEntity(BlockPos pPos, BlockState pBlockState) {
        this(ModBlocks.ANIMATED_BE.get(), pPos, pBlockState);
    }

    /**
     * For subclasses that register their own block-entity type but reuse this animation setup.
     */
    public AnimatedBlockEntity(BlockEntityType<?> entityType, BlockPos pPos, BlockState pBlockState) {
        super(entityType, pPos, pBlockState);
    }

    /**
     * Both names must match those registered in registerControllers, or the trigger has nothing to
     * play.
     */
    public void triggerAnim() {
        this.triggerAnim("controller", "animation");
    }

    /**
     * The block's own box when it provides one, otherwise this cell.
     */
    @Override
    public AABB getRenderBoundingBox() {
        return renderBoundingBox(this);
    }

    static AABB renderBoundingBox(BlockEntity blockEntity) {
        BlockState state = blockEntity.m_58900_();
        BlockPos pos = blockEntity.m_58899_();
        if (state.m_60734_() instanceof IRenderBoundingBoxProvider provider) return provider.getRenderBoundingBox(state, pos);
        return AABBUtils.fromTo(pos, pos);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With a transition length of 0 and a predicate that always returns STOP, this controller
        // plays only triggered animations.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> PlayState.STOP).triggerableAnim("animation", ANIMATION));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
