/*
 * Hangs a glowing cashew under canopy foliage; it ripens from immature to mature and can be
 * harvested. Both placement and survival need the foliage block directly above, and an update from
 * above breaks the cashew once that foliage is gone. Random ticks and bone meal can only set the
 * mature flag. Right-clicking a mature cashew with an empty hand, or breaking it, yields a glow
 * cashew, and harvesting by hand resets it to immature.
 */
package com.galdaria.papercraft_magic_decoration.block.crop;

import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class UmbrellaCashewBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock, BonemealableBlock {
    /**
     * Shared block-state flag for standing in water; it drives the fluid reported below.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Ripeness flag: false after placement or hand harvest, true after a successful random tick or
     * bone meal.
     */
    public static final BooleanProperty MATURE = BooleanProperty.m_61465_("mature");

    /**
     * Per-facing outlines for the immature stage, paired with a second table for the mature stage;
     * the shape method looks both up by the facing property.
     */
    protected final EnumMap<Direction, VoxelShape> shapes;
    protected final EnumMap<Direction, VoxelShape> shapesMature;

    public UmbrellaCashewBlock(BlockBehaviour.Properties properties, VoxelShape shape, VoxelShape shapeMature) {
        super(properties);
        this.shapes = VoxelShapeUtils.horizontalShapes(shape);
        this.shapesMature = VoxelShapeUtils.horizontalShapes(shapeMature);
        // Default state is immature, dry and facing north; each property set here must also be
        // registered in the state definition below.
        m_49959_(f_49792_.m_61090_().m_61124_(MATURE, false).m_61124_(WATERLOGGED, false).m_61124_(f_54117_, Direction.NORTH));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be registered here, or setting them on a state fails.
        builder.m_61104_(MATURE, WATERLOGGED, f_54117_);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged cashew reports still source water; otherwise it defers to the default
        // fluid.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos blockpos = pContext.m_8083_();
        // Valid only when foliage is directly above and the player clicked a block's underside;
        // otherwise null cancels the placement.
        if (level.m_8055_(blockpos.m_7494_()).m_60713_(ModBlocks.CANOPY_TREE_FOLIAGE.get()) && pContext.m_43719_() == Direction.DOWN) {
            FluidState fluidState = level.m_6425_(pContext.m_8083_());
            // Facing is the opposite of the player's horizontal look, and the block starts
            // waterlogged if water already fills the spot.
            return m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_())
                    .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
        }
        return null;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                    InteractionHand hand, BlockHitResult hitResult) {
        // Harvest needs a mature cashew and an empty hand. One glow cashew spawns at the block's
        // center with zero velocity, and the block drops back to immature; anything else falls
        // through to default handling.
        if (state.m_61143_(MATURE) && player.m_21120_(hand).m_41619_()) {
            ItemUtils.spawnItemEntity(
                    level, pos.m_252807_(),
                    ModItems.GLOW_CASHEWS.get().m_7968_(),
                    Vec3.f_82478_);
            level.m_46597_(pos, state.m_61124_(MATURE, false));
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(state, level, pos, player, hand, hitResult);
    }

    public boolean m_7898_(BlockState pState, LevelReader level, BlockPos pPos) {
        // Survival rule shared by the placement check and the neighbor update below.
        return level.m_8055_(pPos.m_7494_()).m_60713_(ModBlocks.CANOPY_TREE_FOLIAGE.get());
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Once the foliage above is gone the cashew can no longer hang and breaks.
        return direction == Direction.UP && !m_7898_(state, level, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Random ticks stop once the cashew is mature, since ripening is their only effect.
     */
    public boolean m_6724_(BlockState state) {
        return !state.m_61143_(MATURE);
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Skips the tick unless blocks within one of this position are loaded.
        if (!level.isAreaLoaded(pos, 1)) return;
        // Each random tick ripens the cashew with a one in ten chance.
        if (random.m_188503_(10) == 0) level.m_46597_(pos, state.m_61124_(MATURE, true));
    }

    public boolean m_7370_(LevelReader levelReader, BlockPos pos, BlockState state, boolean pIsClient) {
        return !state.m_61143_(MATURE);
    }

    public boolean m_214167_(Level pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        // nextDouble lies in [0, 1), so each bone meal use ripens the cashew 45% of the time; bone
        // meal is only accepted while it is immature.
        return pRandom.m_188500_() < 0.45;
    }

    public void m_214148_(ServerLevel pLevel, RandomSource pRandom, BlockPos pPos, BlockState pState) {
        pLevel.m_46597_(pPos, pState.m_61124_(MATURE, true));
    }

    /* shape */
    public VoxelShape m_5940_(BlockState state, BlockGetter reader, BlockPos pos, CollisionContext context) {
        // Facing picks the rotated outline, and maturity picks which table it comes from.
        return state.m_61143_(MATURE) ? this.shapesMature.get(state.m_61143_(f_54117_)) : this.shapes.get(state.m_61143_(f_54117_));
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Adds one glow cashew to the normal loot when broken mature, so ripe fruit is not lost.
        List<ItemStack> stacks = super.m_49635_(state, builder);
        if (state.m_61143_(UmbrellaCashewBlock.MATURE)) {
            stacks.add(ModItems.GLOW_CASHEWS.get().m_7968_());
        }
        return stacks;
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        // Emits full light level 15 in every state, ripe or not.
        return 15;
    }
}
