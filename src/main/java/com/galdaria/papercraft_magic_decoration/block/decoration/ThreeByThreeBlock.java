/*
 * Implements a block that fills a square of cells at one height, each cell holding a NinePart
 * value in PART. NinePart's getPosX and getPosY give the x and z offset of each part from the
 * clicked cell. m_5573_ tests every part's cell, and m_6402_ writes a state for each part.
 * Breaking or exploding any part runs handleRemove, which finds the center from that part's offset
 * and clears the square from -1 to 1 around it. Only CENTER yields loot, and the Waterlogged
 * variant sets WATERLOGGED per cell from the fluid there.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * 3x3 block
 */
public class ThreeByThreeBlock extends Block {

    /**
     * CENTER is registered, so the clicked cell is treated as the center when offsets are applied
     * in m_5573_ and m_6402_.
     */
    public static final EnumProperty<NinePart> PART = EnumProperty.m_61587_("part", NinePart.class);

    /**
     * One shape for every state; m_5940_ does not vary it by PART.
     */
    protected final VoxelShape shape;

    public ThreeByThreeBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties);
        this.shape = shape;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART, NinePart.CENTER));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PART);
    }

    /**
     * handleRemove runs before super and returns at once when world.f_46443_ is true.
     */
    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        handleRemove(world, pos, state, player);
        super.m_5707_(world, pos, state, player);
    }

    /**
     * A null player makes handleRemove decide the center's drops by comparing positions rather
     * than by m_7500_().
     */
    @Override
    public void onBlockExploded(BlockState state, Level world, BlockPos pos, Explosion explosion) {
        handleRemove(world, pos, state, null);
        super.onBlockExploded(state, world, pos, explosion);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        Level world = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        // Returns null at the first cell that fails m_60629_, so placement happens only when every
        // part's cell passes.
        for (NinePart part : NinePart.values()) {
            BlockPos partPos = pos.m_7918_(part.getPosX(), 0, part.getPosY());
            if (!world.m_8055_(partPos).m_60629_(ctx)) return null;
        }
        return this.m_49966_();
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack itemStack) {
        // Writes with no further check, relying on m_5573_ having tested the same offsets. The
        // Waterlogged variant overrides this to add WATERLOGGED.
        for (NinePart part : NinePart.values()) {
            world.m_46597_(pos.m_7918_(part.getPosX(), 0, part.getPosY()), state.m_61124_(PART, part));
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return this.shape;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The center is destroyed through m_46953_ in handleRemove whichever part was hit, so the
        // CENTER drop is the square's only loot.
        if (state.m_61143_(PART) != NinePart.CENTER) return Collections.emptyList();
        else return super.m_49635_(state, builder);
    }

    /**
     * Example: a part with getPosX 1 and getPosY 1 broken at (5, 64, 5) gives center (4, 64, 4),
     * and the loop clears x 3 to 5 and z 3 to 5 at y 64.
     */
    private static void handleRemove(Level world, BlockPos pos, BlockState state, @Nullable Player player) {
        if (world.f_46443_) return;
        NinePart part = state.m_61143_(PART);
        // Subtracting the part's offset undoes the offset m_6402_ added, so every part leads back
        // to the same center.
        BlockPos center = pos.m_121996_(new Vec3i(part.getPosX(), 0, part.getPosY()));
        for (int x = -1; x < 2; x++) {
            for (int z = -1; z < 2; z++) {
                BlockPos cellPos = center.m_7918_(x, 0, z);
                if (x == 0 && z == 0) {
                    // The center is destroyed through m_46953_, dropping only for a player not in
                    // creative or for an explosion at another part (an explosion at the center
                    // has already collected its drops), while the other cells are set to the
                    // default state of Blocks.f_50016_. Only CENTER yields loot, so at most a
                    // single drop results whichever part was broken or exploded.
                    world.m_46953_(cellPos, player == null ? !cellPos.equals(pos) : !player.m_7500_(), player);
                } else world.m_7731_(cellPos, Blocks.f_50016_.m_49966_(), 35);
            }
        }
    }

    /**
     * Adds WATERLOGGED to PART by building a new definition after super has built one, then
     * registers CENTER with WATERLOGGED false.
     */
    public static class Waterlogged extends ThreeByThreeBlock implements SimpleWaterloggedBlock {

        public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

        public Waterlogged(BlockBehaviour.Properties properties, VoxelShape shape) {
            super(properties, shape);
            StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
            this.overrideBlockStateDefinition(builder);
            this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
            this.m_49959_(this.f_49792_.m_61090_()
                    .m_61124_(PART, NinePart.CENTER)
                    .m_61124_(WATERLOGGED, false)
            );
        }

        @Nullable
        @Override
        public BlockState m_5573_(BlockPlaceContext ctx) {
            // A null from the parent stays null; otherwise WATERLOGGED follows the clicked cell's
            // fluid.
            BlockState state = super.m_5573_(ctx);
            FluidState fluidState = ctx.m_43725_().m_6425_(ctx.m_8083_());
            return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        }

        /**
         * Called from the constructor, not through m_7926_, so WATERLOGGED is added after super's
         * definition already exists.
         */
        protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(PART, WATERLOGGED);
        }

        @Override
        public FluidState m_5888_(BlockState state) {
            // WATERLOGGED true reports Fluids.f_76193_.m_76068_(false); otherwise the parent's
            // result.
            return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
        }

        @Override
        public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack itemStack) {
            // Each cell takes WATERLOGGED from the fluid in that cell, read just before it is
            // overwritten, so only the cells that already hold Fluids.f_76193_ become waterlogged.
            for (NinePart part : NinePart.values()) {
                FluidState fluidState = world.m_6425_(pos.m_7918_(part.getPosX(), 0, part.getPosY()));
                world.m_46597_(pos.m_7918_(part.getPosX(), 0, part.getPosY()), state.m_61124_(PART, part).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_));
            }
        }
    }
}
