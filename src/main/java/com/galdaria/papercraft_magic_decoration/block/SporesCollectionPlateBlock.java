/*
 * Defines a plate block that fills over time and is emptied by hand, tracking this in FILLED
 * alongside WATERLOGGED. m_213898_ runs with the ServerLevel. When the area is loaded and the
 * block above is Blocks.f_152540_, it sets FILLED if pRandom.m_188503_(5) returns 0. m_6724_ is
 * true only while the plate is empty. Using a filled plate with Items.f_42590_ in the main hand
 * consumes one of that item, spawns a VITALITY_SPORES stack through ItemUtils and clears FILLED.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.init.ModItems;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class SporesCollectionPlateBlock extends Block implements SimpleWaterloggedBlock {
    public final static BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final BooleanProperty FILLED = BooleanProperty.m_61465_("filled");
    /**
     * Spans 0–16 on x and z but only 8–16 on y, the upper half of that range. It is the same for
     * every state.
     */
    private final static VoxelShape shape = m_49796_(0,8,0,16,16,16);

    public SporesCollectionPlateBlock(Properties properties) {
        super(properties);
        // Default state is empty and not waterlogged.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FILLED,false)
                .m_61124_(WATERLOGGED,false));
    }

    public SporesCollectionPlateBlock() {
        this(BlockBehaviour.Properties.m_284310_()
                .m_278183_()
                .m_280658_(NoteBlockInstrument.BASS)
                .m_60918_(SoundType.f_56756_)
                .m_60913_(2,10)
                .m_60955_()
                .m_60977_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(FILLED,WATERLOGGED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
        // A newly placed plate always starts empty; only WATERLOGGED depends on the fluid at the
        // position.
        return this.m_49966_()
                .m_61124_(FILLED,false)
                .m_61124_(WATERLOGGED,fluidstate.m_76152_()== Fluids.f_76193_);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        return shape;
    }

    @Override
    public boolean m_7278_(BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(BlockState pState, Level pLevel, BlockPos pPos) {
        // There are only two levels: 15 when FILLED and 0 otherwise, with nothing in between.
        return pState.m_61143_(FILLED)?15:0;
    }

    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Returns early unless the positions within 1 of pPos are loaded, so reading the block
        // above stays inside loaded chunks.
        if (!pLevel.isAreaLoaded(pPos, 1)) return;
        BlockPos up = pPos.m_7494_();
        if(pLevel.m_8055_(up).m_60713_(Blocks.f_152540_)){
            if(pRandom.m_188503_(5)==0){
                // Once set, FILLED stays true until a harvest clears it, so a later call here
                // writes the same state again.
                pLevel.m_46597_(pPos,pState.m_61124_(FILLED,true));
            }
        }
    }

    @Override
    public boolean m_6724_(BlockState pState) {
        return !pState.m_61143_(FILLED);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        ItemStack itemInHand = pPlayer.m_21205_();
        // Reads the main-hand stack from m_21205_ and needs both FILLED and Items.f_42590_;
        // otherwise the superclass result is returned.
        if(pState.m_61143_(FILLED) && itemInHand.m_150930_(Items.f_42590_)){
            // One item is taken from the held stack before the spores are spawned at
            // pPos.m_252807_().
            itemInHand.m_41774_(1);
            ItemUtils.spawnItemEntity(pLevel,pPos.m_252807_(),ModItems.VITALITY_SPORES.get().m_7968_(), Vec3.f_82478_);
            // Clearing FILLED means the plate must refill before it can be harvested again.
            pLevel.m_46597_(pPos,pState.m_61124_(FILLED,false));
            return InteractionResult.SUCCESS;
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }

    @Override
    public boolean m_7420_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        return true;
    }
}
