/*
 * Defines a decoration that fills a wall three positions wide and two high, where each position
 * holds this block with its own PART value from 0 to 5 and a shared facing. Placement checks all
 * six positions first, keeps the placed block as the center of the lower row and then fills the
 * other five around it with getOrderedPosList, whose index order matches the PART constants.
 * Neighbour updates take the structure down part by part. Only the center-down part gives drops
 * or, in the animated variants, a block entity. The nested classes add a per-position water flag
 * and an empty-hand animation trigger on top of this shared layout.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import com.galdaria.papercraft_magic_decoration.api.block.IRenderBoundingBoxProvider;
import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TwoByThreeVerticalBlock extends HorizontalDirectionalBlock {
  /**
   * Part index: 0 to 2 are the lower row from left to right and 3 to 5 the upper row. This is the
   * same order getOrderedPosList produces, so a list index can be used directly as a PART value.
   */
  public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 5);
  public static final int LEFT_DOWN = 0;
  public static final int CENTER_DOWN = LEFT_DOWN + 1;
  public static final int RIGHT_DOWN = CENTER_DOWN + 1;
  public static final int LEFT_UP = RIGHT_DOWN + 1;
  public static final int CENTER_UP = LEFT_UP + 1;
  public static final int RIGHT_UP = CENTER_UP + 1;
  /**
   * Maps each PART value to the per-direction shapes built from its shape; the constructor fills
   * all six keys, which the shape lookup relies on.
   */
  protected final Int2ObjectArrayMap<EnumMap<Direction, VoxelShape>> shapeMap = new Int2ObjectArrayMap<>();

  /**
   * Takes either one shape for every part or one shape per part in PART order. With more than one
   * shape, at least six are needed and any beyond the sixth are ignored; passing zero shapes
   * reaches shapes[0] in the else branch.
   */
  public TwoByThreeVerticalBlock(Properties properties, VoxelShape... shapes) {
    super(properties);

    // A single shape is shared by all six parts, otherwise one shape per part
    if (shapes.length == 1) {
      for (int i = 0; i < 6; i++) {
        this.shapeMap.put(i, VoxelShapeUtils.horizontalShapes(shapes[0]));
      }
    } else {
      for (int i = 0; i < 6; i++) {
        this.shapeMap.put(i, VoxelShapeUtils.horizontalShapes(shapes[i]));
      }
    }

    // The default part is CENTER_DOWN because the block placed from the item becomes the center of
    // the lower row; the other parts are set after placement.
    this.m_49959_(this.f_49792_.m_61090_().m_61124_(PART, CENTER_DOWN).m_61124_(f_54117_, Direction.NORTH));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
    pBuilder.m_61104_(f_54117_, PART);
  }

  @Nullable
  @Override
  public BlockState m_5573_(BlockPlaceContext pContext) {
    Level level = pContext.m_43725_();
    Direction facing = pContext.m_8125_().m_122424_();
    // leftDown is the clicked position moved one step toward facing.m_122427_(), the side the
    // other methods call left. For example, a click at C gives C-left, C and C+right as the lower
    // row.
    BlockPos leftDown = pContext.m_8083_().m_121945_(facing.m_122427_());
    List<BlockPos> posList = this.getOrderedPosList(leftDown, facing.m_122428_());
    // Placement is refused if any of the six positions is above the world or rejects the context,
    // so no partial structure is started here.
    if (posList.stream().anyMatch(pos -> pos.m_123342_() >= level.m_151558_() || !level.m_8055_(pos).m_60629_(pContext))) {
      return null;
    }
    // Only the facing is set here; PART keeps CENTER_DOWN from the default state.
    return this.m_49966_().m_61124_(f_54117_, pContext.m_8125_().m_122424_());
  }

  @Override
  public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
    Direction facing = pState.m_61143_(f_54117_);
    BlockPos leftDown = pPos.m_121945_(facing.m_122427_());
    // Rebuilds the same six positions from the placed state, so index 1 is pPos itself.
    List<BlockPos> posList = this.getOrderedPosList(leftDown, facing.m_122428_());
    for (int i = 0; i < 6; i++) {
      // The placed block is skipped so it is not overwritten; the other five positions get a PART
      // equal to their list index.
      if (i != TwoByThreeVerticalBlock.CENTER_DOWN) {
        pLevel.m_46597_(posList.get(i), pState.m_61124_(PART, i));
      }
    }
  }

  @Override
  public BlockState m_7417_(BlockState pState, Direction pDirection, BlockState pNeighborState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pNeighborPos) {
    int position = pState.m_61143_(PART);
    Direction facing = pState.m_61143_(f_54117_);
    Direction left = facing.m_122427_(), right = facing.m_122428_();

    // Each part vanishes when a neighbour inside the 2x3 structure is no longer a matching part
    if ((position == TwoByThreeVerticalBlock.LEFT_DOWN && (pDirection == right || pDirection == Direction.UP)) ||
            (position == TwoByThreeVerticalBlock.CENTER_DOWN && (pDirection == right || pDirection == left || pDirection == Direction.UP)) ||
            (position == TwoByThreeVerticalBlock.RIGHT_DOWN && (pDirection == left || pDirection == Direction.UP)) ||
            (position == TwoByThreeVerticalBlock.LEFT_UP && (pDirection == right || pDirection == Direction.DOWN)) ||
            (position == TwoByThreeVerticalBlock.CENTER_UP && (pDirection == left || pDirection == right || pDirection == Direction.DOWN)) ||
            (position == TwoByThreeVerticalBlock.RIGHT_UP && (pDirection == left || pDirection == Direction.DOWN))) {
      // The first test short-circuits, so facing and PART are read only from states of this block.
      // A neighbour with the same PART counts as a mismatch because adjacent parts never share a
      // value. Returning the air state makes each checked neighbour fail this same test in turn,
      // so losing one part clears all six.
      if (!pNeighborState.m_60713_(this) || pNeighborState.m_61143_(f_54117_) != facing || pNeighborState.m_61143_(PART).equals(position)) {
        return Blocks.f_50016_.m_49966_();
      }
    }
    // Sides outside the structure, and matching neighbours, fall through to the parent's handling.
    return super.m_7417_(pState, pDirection, pNeighborState, pLevel, pCurrentPos, pNeighborPos);
  }

  @Override
  public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
    int position = pState.m_61143_(PART);
    Direction facing = pState.m_61143_(f_54117_);
    Direction left = facing.m_122427_(), right = facing.m_122428_();
    // In creative mode the center part holding the drops is removed without dropping anything
    if (!pLevel.f_46443_ && pPlayer.m_7500_() && position != TwoByThreeVerticalBlock.CENTER_DOWN) {
      // Steps from this part back to the center-down position. For example, LEFT_UP moves right
      // into the center column and then down one row. The default branch would cover only
      // CENTER_DOWN, which the outer test already excludes.
      BlockPos centerPos = switch (position) {
        case TwoByThreeVerticalBlock.LEFT_DOWN -> pPos.m_121945_(right);
        case TwoByThreeVerticalBlock.RIGHT_DOWN -> pPos.m_121945_(left);
        case TwoByThreeVerticalBlock.LEFT_UP -> pPos.m_121945_(right).m_7495_();
        case TwoByThreeVerticalBlock.RIGHT_UP -> pPos.m_121945_(left).m_7495_();
        case TwoByThreeVerticalBlock.CENTER_UP -> pPos.m_7495_();
        default -> pPos;
      };

      BlockState state = pLevel.m_8055_(centerPos);
      // The center is removed only if it really is this block's CENTER_DOWN part, so an incomplete
      // structure leaves unrelated blocks alone.
      if (state.m_60713_(pState.m_60734_()) && state.m_61143_(PART) == TwoByThreeVerticalBlock.CENTER_DOWN) {
        pLevel.m_7731_(centerPos, Blocks.f_50016_.m_49966_(), 35);
        pLevel.m_5898_(pPlayer, 2001, centerPos, Block.m_49956_(state));
      }
    }

    // The parent call runs for every part, whether or not the center was removed.
    super.m_5707_(pLevel, pPos, pState, pPlayer);
  }

  @Override
  public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
    // Every part except CENTER_DOWN returns no items, so a whole structure yields a single set of
    // loot.
    if (pState.m_61143_(PART) != CENTER_DOWN) {
      return Collections.emptyList();
    } else {
      return super.m_49635_(pState, pBuilder);
    }
  }

  @Override
  public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
    // Looks up by PART, then by facing; the PART key is always present because the constructor
    // fills 0 to 5.
    return this.shapeMap.get(pState.m_61143_(PART)).get(pState.m_61143_(f_54117_));
  }

  /**
   * Returns the lower row of three positions, starting at leftDown and stepping toward right, then
   * the same three steps starting from leftDown.m_7494_(). For a corner P the first half is P,
   * P+right and P+2·right.
   */
  public List<BlockPos> getOrderedPosList(BlockPos leftDown, Direction right) {
    List<BlockPos> ans = new ArrayList<>();
    // leftUp must be taken before the loop reassigns leftDown; otherwise the upper row would start
    // three steps to the right.
    BlockPos leftUp = leftDown.m_7494_();
    for (int i = 0; i < 3; i++) {
      ans.add(leftDown);
      leftDown = leftDown.m_121945_(right);
    }
    for (int i = 0; i < 3; i++) {
      ans.add(leftUp);
      leftUp = leftUp.m_121945_(right);
    }
    return ans;
  }

  /**
   * Adds the WATERLOGGED flag, tracked separately for each of the six positions.
   */
  public static class Waterlogged extends TwoByThreeVerticalBlock implements SimpleWaterloggedBlock {
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public Waterlogged(Properties properties, VoxelShape... shapes) {
      super(properties, shapes);
      // The parent constructor already built the state definition from facing and PART only. It is
      // rebuilt here with WATERLOGGED and the default state is set again, so this must follow the
      // super call.
      StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
      this.overrideBlockStateDefinition(builder);
      this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
      this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, CENTER_DOWN).m_61124_(WATERLOGGED, false));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
      BlockState state = super.m_5573_(pContext);
      FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
      // A null from the parent, meaning the six positions failed the check, is passed through;
      // otherwise the flag is set when the fluid at the clicked position is f_76193_.
      return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
    }

    protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
      builder.m_61104_(f_54117_, PART, WATERLOGGED);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
      // A flagged part reports f_76193_.m_76068_(false) as its fluid; an unflagged part uses the
      // parent's fluid state.
      return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
      Direction facing = pState.m_61143_(f_54117_);
      BlockPos leftDown = pPos.m_121945_(facing.m_122427_());
      List<BlockPos> posList = this.getOrderedPosList(leftDown, facing.m_122428_());
      for (int i = 0; i < 6; i++) {
        if (i != TwoByThreeVerticalBlock.CENTER_DOWN) {
          // Each part reads the fluid at its own position before that position is replaced, so
          // parts of one structure can differ. The center keeps the flag it got at placement.
          FluidState fluidState = pLevel.m_6425_(posList.get(i));
          pLevel.m_46597_(posList.get(i), pState.m_61124_(PART, i).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_));
        }
      }
    }
  }

  /**
   * Gives the center-down part a block entity and plays its animation when any part is used with
   * an empty hand.
   */
  public static class Animated extends TwoByThreeVerticalBlock implements EntityBlock, IRenderBoundingBoxProvider {
    public Animated(Properties properties, VoxelShape... shapes) {
      super(properties, shapes);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
      int position = pState.m_61143_(PART);
      Direction facing = pState.m_61143_(f_54117_);
      Direction left = facing.m_122427_(), right = facing.m_122428_();
      // Using any part with an empty hand plays the animation of the center part's block entity
      if (pPlayer.m_21120_(pHand).m_41619_()) {
        BlockPos centerPos = switch (position) {
          case TwoByThreeVerticalBlock.LEFT_DOWN -> pPos.m_121945_(right);
          case TwoByThreeVerticalBlock.RIGHT_DOWN -> pPos.m_121945_(left);
          case TwoByThreeVerticalBlock.LEFT_UP -> pPos.m_121945_(right).m_7495_();
          case TwoByThreeVerticalBlock.RIGHT_UP -> pPos.m_121945_(left).m_7495_();
          case TwoByThreeVerticalBlock.CENTER_UP -> pPos.m_7495_();
          default -> pPos;
        };

        BlockState state = pLevel.m_8055_(centerPos);
        if (state.m_60713_(pState.m_60734_()) && state.m_61143_(PART) == TwoByThreeVerticalBlock.CENTER_DOWN) {
          // Success needs both a matching center part and an AnimatedBlockEntity at that position;
          // any other case falls through to FAIL.
          if (pLevel.m_7702_(centerPos) instanceof AnimatedBlockEntity blockEntity) {
            blockEntity.triggerAnim();
            return InteractionResult.SUCCESS;
          }
        }

        return InteractionResult.FAIL;
      } else {
        // With an item in hand, the interaction is left to the parent.
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
      }
    }

    @Override
    public AABB getRenderBoundingBox(BlockState state, BlockPos pos) {
      Direction facing = state.m_61143_(f_54117_);
      Direction left = facing.m_122427_(), right = facing.m_122428_();
      // The corners are measured from pos: one step left, and one step right plus two m_7494_
      // steps. Only CENTER_DOWN has a block entity, so pos is that center and the box spans all
      // three columns.
      BlockPos leftDown = pos.m_121945_(left);
      BlockPos rightUp = pos.m_121945_(right).m_7494_().m_7494_();
      return AABBUtils.fromTo(leftDown, rightUp);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
      // Only the center-down part gets a block entity, which is where the use handler looks for
      // it.
      if (pState.m_61143_(PART) != TwoByThreeVerticalBlock.CENTER_DOWN) {
        return null;
      }

      return new AnimatedBlockEntity(pPos, pState);
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
      // Every part state reports this render shape, including the five parts without a block
      // entity.
      return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Same water handling as the outer Waterlogged class, layered on the animated behaviour;
     * placement still passes through the base check of all six positions.
     */
    public static class Waterlogged extends Animated implements SimpleWaterloggedBlock {
      public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

      public Waterlogged(Properties properties, VoxelShape... shapes) {
        super(properties, shapes);
        // Rebuilt after the super call for the same reason as in the outer Waterlogged
        // constructor.
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.overrideBlockStateDefinition(builder);
        this.f_49792_ = builder.m_61101_(Block::m_49966_, BlockState::new);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(PART, CENTER_DOWN).m_61124_(WATERLOGGED, false));
      }

      @Nullable
      @Override
      public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState state = super.m_5573_(pContext);
        FluidState fluidState = pContext.m_43725_().m_6425_(pContext.m_8083_());
        return state == null ? null : state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
      }

      protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, PART, WATERLOGGED);
      }

      @Override
      public FluidState m_5888_(BlockState pState) {
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
      }

      @Override
      public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        Direction facing = pState.m_61143_(f_54117_);
        BlockPos leftDown = pPos.m_121945_(facing.m_122427_());
        List<BlockPos> posList = this.getOrderedPosList(leftDown, facing.m_122428_());
        for (int i = 0; i < 6; i++) {
          if (i != TwoByThreeVerticalBlock.CENTER_DOWN) {
            // Each part takes the flag from its own position's fluid, read before that position is
            // set.
            FluidState fluidState = pLevel.m_6425_(posList.get(i));
            pLevel.m_46597_(posList.get(i), pState.m_61124_(PART, i).m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_));
          }
        }
      }
    }
  }
}
