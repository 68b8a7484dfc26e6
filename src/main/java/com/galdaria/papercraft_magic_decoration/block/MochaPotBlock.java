/*
 * Defines a directional, waterloggable pot block whose brewing logic lives in a
 * MochaPotBlockEntity, while the block state carries only facing, BOILED and WATERLOGGED.
 * Placement sets BOILED from the status value in the placed item's block-entity tag. A main-hand
 * interaction hands off to the entity's takeOutProduct, and the ticker returned for
 * ModBlocks.MOCHA_POT_BE calls the entity's tick with the level. When the pot is broken, the drop
 * list becomes the single stack the entity builds with dropAsItem.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.MochaPotBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class MochaPotBlock extends HorizontalDirectionalBlock implements EntityBlock , SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;//是否有水
    public static final BooleanProperty BOILED = BooleanProperty.m_61465_("boiled");//是否燉煮好
    /**
     * Spans 4–12 on x, 0–12 on y and 4–13 on z. It is returned for every state, so it does not
     * turn with facing.
     */
    private static final VoxelShape shape=Block.m_49796_(4,0,4,12,12,13);
    public MochaPotBlock(Properties properties) {
        super(properties);
        // Default state is NORTH, with BOILED and WATERLOGGED both false; m_5573_ recomputes all
        // three at placement.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(BOILED,false)
                .m_61124_(WATERLOGGED,false));
    }



    public MochaPotBlock() {
        this(BlockBehaviour.Properties.m_284310_()
                .m_60918_(SoundType.f_56762_)
                .m_60913_(1,10f)
                .m_60955_());
    }



    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Only MAIN_HAND is handled, and only when the block entity at pPos is a
        // MochaPotBlockEntity. Any other case, or a false return from takeOutProduct, gives FAIL
        // rather than PASS.
        if(pHand==InteractionHand.MAIN_HAND && pLevel.m_7702_(pPos) instanceof MochaPotBlockEntity mochaPot){
            if(mochaPot.takeOutProduct(pLevel,pPlayer,pPlayer.m_21205_())){
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.FAIL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All three properties must be listed here, because the m_61124_ calls in the constructor
        // and m_5573_ throw for a property that the state definition lacks.
        pBuilder.m_61104_(f_54117_,BOILED,WATERLOGGED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
        // The tag is null for a stack without block-entity data, which leaves BOILED false; any
        // status value other than 2 also gives false.
        CompoundTag stackTag = BlockItem.m_186336_(pContext.m_43722_());
        // status 2 marks a finished brew
        boolean boiled= stackTag !=null && stackTag.m_128451_("status") == 2;

        // Facing is the reverse (m_122424_) of the context's m_8125_ direction. WATERLOGGED is
        // true only when the fluid already at the target position is Fluids.f_76193_.
        return this.m_49966_()
                .m_61124_(f_54117_, pContext.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED,fluidState.m_76152_()== Fluids.f_76193_)
                .m_61124_(BOILED,boiled);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new MochaPotBlockEntity(pPos,pState);
    }

    @Nullable
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTickerHelper(BlockEntityType<A> serverType, BlockEntityType<E> pType, BlockEntityTicker<? super E> pTicker) {
        // Returns pTicker, through an unchecked cast, only when the requested type equals the
        // expected one, which makes E and A the same type. Any other type gets null, so no ticker
        // is attached.
        return pType == serverType ? (BlockEntityTicker<A>) pTicker : null;
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The requested type must come first and MOCHA_POT_BE second. pLevel is not checked, so
        // the ticker is returned for any level; the lambda ignores position and state.
        return createTickerHelper(pBlockEntityType, ModBlocks.MOCHA_POT_BE.get(),(level, blockPos, blockState, mochaPotBlockEntity)->mochaPotBlockEntity.tick(level));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        BlockEntity blockentity = pBuilder.m_287261_(LootContextParams.f_81462_);
        if(blockentity instanceof MochaPotBlockEntity mochaPot){
            // Replaces the default drops instead of adding to them, and callers cannot modify the
            // singleton list.
            return Collections.singletonList(mochaPot.dropAsItem());
        }
        return super.m_49635_(pState,pBuilder);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return shape;
    }
}
