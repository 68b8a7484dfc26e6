/*
 * Defines a facing, waterloggable cutting table whose working stack lives in a
 * PaperCuttingTableBlockEntity. An interaction with a non-empty hand tries the entity's cut first
 * and putIngredient second, while an empty hand tries takeIngredient; the first success returns
 * SUCCESS. The outline is looked up per facing from a map built once per block instance. Breaking
 * the table appends the entity's content to the normal drops.
 */
package com.galdaria.papercraft_magic_decoration.block;

import com.galdaria.papercraft_magic_decoration.blockentity.PaperCuttingTableBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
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

public class PaperCuttingTableBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock, EntityBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    /**
     * Holds one shape per horizontal direction, derived by VoxelShapeUtils.horizontalShapes from a
     * base box spanning 0–16 on x and z and 0–15 on y.
     */
    protected final EnumMap<Direction,VoxelShape> shapes= VoxelShapeUtils.horizontalShapes(Block.m_49796_(0.0, 0.0, 0.0, 16.0, 15.0, 16.0));

    public PaperCuttingTableBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(2,10f).m_60955_());
        // Default state is NORTH and not waterlogged; m_5573_ sets both at placement.
        m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(WATERLOGGED,false));
    }



    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Uses the stack in pHand, so either hand can act. Nothing happens unless the block entity
        // at pPos is a PaperCuttingTableBlockEntity.
        if(pLevel.m_7702_(pPos) instanceof PaperCuttingTableBlockEntity blockEntity) {
            ItemStack itemInHand = pPlayer.m_21120_(pHand);
            if (!itemInHand.m_41619_()) {
                // cut is tried before putIngredient, so a stack that cut accepts is never stored
                // as an ingredient.
                if (blockEntity.cut(pPlayer, itemInHand, pHand)) {
                    return InteractionResult.SUCCESS;
                } else {
                    if (blockEntity.putIngredient(pLevel, pPlayer, itemInHand)) return InteractionResult.SUCCESS;
                }
            } else {
                // With an empty hand, a false return from takeIngredient falls back to the
                // superclass result.
                if (blockEntity.takeIngredient(pLevel, pPlayer)) return InteractionResult.SUCCESS;
                else return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
            }
            // Reached when a held stack is neither cut nor stored.
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new PaperCuttingTableBlockEntity(pPos,pState);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
        // Facing is the reverse of the context's m_8125_ direction. WATERLOGGED holds only when
        // Fluids.f_76193_ is already at the position.
        return this.m_49966_()
                .m_61124_(f_54117_, pContext.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED,fluidState.m_76152_()== Fluids.f_76193_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Both properties must be registered, or setting them in the constructor and m_5573_
        // throws.
        pBuilder.m_61104_(f_54117_,WATERLOGGED);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // Picks the shape for the state's facing, so the outline turns with the block.
        return shapes.get(pState.m_61143_(f_54117_));
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder lootParamsBuilder) {
        // Unlike the pot, this keeps the superclass drops and adds to them, so the list returned
        // by super must accept add.
        List<ItemStack> drops = super.m_49635_(state, lootParamsBuilder);
        BlockEntity blockEntity = lootParamsBuilder.m_287261_(LootContextParams.f_81462_);
        // An empty content stack is skipped, so no empty entry is added.
        if(blockEntity instanceof PaperCuttingTableBlockEntity table&& !table.getContent().m_41619_()){
            drops.add(table.getContent());
        }
        return drops;
    }
}
