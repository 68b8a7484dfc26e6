/*
 * Stackable drink block. The count lives in a block-state property and the stacks themselves in
 * DrinkBlockEntity. tryIncreaseCount adds to the stack, and the use handler pops one back and
 * removes the block once it is empty. The random placement offset is read by both the outline
 * shape and the renderer, so every change to items or offset is followed by refresh.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A stack of one to maxCount drinks in one cell. Each drink is kept in the DrinkBlockEntity; an
 * empty hand takes the last one back and breaking drops them all. The model and shape sit shifted
 * by the block entity's offset, counted in steps of stepLength.
 */
public class DrinkBlock extends HorizontalDirectionalBlock implements EntityBlock {

    /**
     * Built per instance from maxCount, so it cannot be a shared static; subclasses read it
     * through this field or getCountProperty.
     */
    protected final IntegerProperty countProperty;
    protected final int maxCount;
    protected final double stepLength;
    /**
     * One outline per horizontal facing, derived once from the north shape.
     */
    protected final EnumMap<Direction, VoxelShape> shapes;

    /**
     * maxCount may not exceed the block entity's four slots.
     */
    public DrinkBlock(Properties properties, VoxelShape northShape, int maxCount, double stepLength) {
        super(properties);
        this.shapes = VoxelShapeUtils.horizontalShapes(northShape);
        this.maxCount = maxCount;
        this.stepLength = stepLength;
        // The range is 1..maxCount: zero drinks is never a state, because the block is removed
        // instead.
        this.countProperty = IntegerProperty.m_61631_("count", 1, maxCount);
        // The count property only exists after super(), so the state definition is rebuilt here.
        StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>(this);
        // A subclass override runs here before its own constructor body, so it can only use static
        // properties.
        this.overrideBlockStateDefinition(stateDefinition);
        this.f_49792_ = stateDefinition.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(this.countProperty, 1));
    }

    /**
     * Hook for subclasses to add properties. Overrides must call super, or facing and count vanish
     * from the state definition.
     */
    protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, this.countProperty);
    }

    /**
     * Stores one of the stack in the block entity and adds one to the count, while the count is
     * below maxCount and a slot is free.
     */
    public boolean tryIncreaseCount(Level level, BlockPos pos, BlockState state, ItemStack stack) {
        int count = state.m_61143_(this.countProperty);
        // The count check comes before addItem, so a full block never stores another stack; when
        // addItem refuses, the count stays as it is.
        if (count >= this.maxCount || !(level.m_7702_(pos) instanceof DrinkBlockEntity be) || !be.addItem(stack)) return false;
        // Syncs the stored drinks; the block-state change below carries only the count, not the
        // block entity's items.
        be.refresh();
        level.m_46597_(pos, state.m_61124_(this.countProperty, count + 1));
        return true;
    }

    /**
     * An empty main hand takes back the drink added last; the block goes when the last one is
     * taken.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Anything held in the main hand, or a missing block entity, falls through to the default
        // handling.
        if (!player.m_21205_().m_41619_() || !(level.m_7702_(pos) instanceof DrinkBlockEntity be)) {
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        ItemUtils.getItemToLivingEntity(player, be.removeItem());
        be.refresh();
        int count = state.m_61143_(this.countProperty);
        // E.g. count 3 becomes 2. At count 1 the block is removed instead, because the property
        // range has no 0.
        if (count > 1) level.m_46597_(pos, state.m_61124_(this.countProperty, count - 1));
        else level.m_7471_(pos, false);
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    /**
     * A placed drink is shifted a random whole number of steps along x and z, as far as its shape
     * stays inside the cell.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (level.m_7702_(pos) instanceof DrinkBlockEntity be) {
            // The step range comes from the unshifted shape's bounding box for the placed facing.
            AABB box = this.shapes.get(state.m_61143_(f_54117_)).m_83215_();
            RandomSource random = level.m_213780_();
            // The offset's x holds the x steps and its y holds the z steps.
            be.getOffset().set(this.randomSteps(random, box.f_82288_, box.f_82291_), this.randomSteps(random, box.f_82290_, box.f_82293_));
            be.refresh();
        }
    }

    /**
     * Picks a step count in [-back, forward]. back is how many steps fit before the min edge
     * passes 0, and forward how many fit before the max edge passes 1; the casts truncate, so a
     * partial step is never taken. E.g. stepLength 0.0625 with a box from 0.25 to 0.75 gives back
     * 4 and forward 4, so one of 9 values minus 4 yields -4..4.
     */
    private int randomSteps(RandomSource random, double min, double max) {
        int back = (int) (min / this.stepLength);
        int forward = (int) ((1 - max) / this.stepLength);
        return random.m_188503_(back + forward + 1) - back;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The stored drinks are the drops; without the block entity the loot table decides.
        BlockEntity be = builder.m_287261_(LootContextParams.f_81462_);
        // Each non-empty slot becomes one drop, one per stored drink, and the loot table is
        // bypassed in that case.
        if (be instanceof DrinkBlockEntity drink) return drink.getItems().stream().filter(s -> !s.m_41619_()).map(ItemStack::m_41777_).toList();
        return super.m_49635_(state, builder);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = this.shapes.get(state.m_61143_(f_54117_));
        if (level.m_7702_(pos) instanceof DrinkBlockEntity be) {
            // The offset is counted in steps and converted to blocks by stepLength, and y is never
            // shifted. E.g. offset (2, -1) with stepLength 0.0625 moves the shape 0.125 along x
            // and -0.0625 along z.
            shape = shape.m_83216_(be.getOffset().x() * this.stepLength, 0, be.getOffset().y() * this.stepLength);
        }
        return shape;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawn by DrinkBlockRenderer alone, shifted by the offset, rather than by a static model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DrinkBlockEntity(pos, state);
    }

    public IntegerProperty getCountProperty() {
        return this.countProperty;
    }

    public double getStepLength() {
        return this.stepLength;
    }
}
