/*
 * Keeps a decoration as a row of three cells, the center plus two ends marked by PART, and holds
 * the row together. m_5573_ tests both side cells with m_60629_ and returns null if either fails;
 * m_6402_ then writes LEFT and RIGHT from the center's state. m_7417_ replaces a cell with
 * Blocks.f_50016_'s state once its linked neighbor stops matching, and m_5707_ on an end clears
 * the center under the !f_46443_ and m_7500_ condition. Only CENTER gives loot and, in Animated,
 * owns the AnimatedBlockEntity, whose render box spans the row. Shapes come from shapeMap by PART
 * then FACING.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import com.galdaria.papercraft_magic_decoration.api.block.IRenderBoundingBoxProvider;
import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.AABBUtils;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectArrayMap;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class OneByThreeBlock extends HorizontalDirectionalBlock {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Values 0..2 line up with LEFT, CENTER and RIGHT; the constructor pins CENTER and m_5573_
	 * never sets PART, so the placed cell is the center.
	 */
	public static final IntegerProperty PART = IntegerProperty.m_61631_("part", 0, 2);
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	/**
	 * Keyed by PART, each value an EnumMap from VoxelShapeUtils.horizontalShapes; filled only in
	 * the constructor, with all three keys.
	 */
	protected final Int2ObjectArrayMap<EnumMap<Direction, VoxelShape>> shapeMap = new Int2ObjectArrayMap<>();

	public OneByThreeBlock(Properties properties, VoxelShape left, VoxelShape center, VoxelShape right) {
		super(properties);
		this.shapeMap.put(LEFT, VoxelShapeUtils.horizontalShapes(left));
		this.shapeMap.put(CENTER, VoxelShapeUtils.horizontalShapes(center));
		this.shapeMap.put(RIGHT, VoxelShapeUtils.horizontalShapes(right));
		this.m_49959_(this.f_49792_.m_61090_()
				              .m_61124_(PART, CENTER)
				              .m_61124_(FACING, Direction.NORTH));
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Direction direction = context.m_8125_();
		Level level = context.m_43725_();
		// FACING becomes direction.m_122424_(), so these cells are the ones m_6402_ later reaches
		// from FACING via m_122427_() (LEFT) and m_122428_() (RIGHT).
		BlockPos leftPos = pos.m_121945_(direction.m_122424_()
				                                 .m_122427_());
		BlockPos rightPos = pos.m_121945_(direction.m_122424_()
				                                  .m_122428_());
		// Both side cells must pass m_60629_(context), else the result is null; m_6402_ writes the
		// ends with no check of its own and relies on this one.
		if (level.m_8055_(rightPos)
				    .m_60629_(context) &&
				    level.m_8055_(leftPos)
						    .m_60629_(context)) {
			return this.m_49966_()
					       .m_61124_(FACING, direction.m_122424_());
		}
		return null;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
		stateDefinitionBuilder.m_61104_(FACING, PART);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
	                          BlockPos currentPos, BlockPos neighborPos) {
		int part = state.m_61143_(PART);
		Direction facing = state.m_61143_(FACING);
		// An end checks only the side toward its center: LEFT across facing.m_122428_(), RIGHT
		// across facing.m_122427_(), matching where m_6402_ put them. CENTER checks both sides.
		// The neighbor must be this block with the same FACING and a different PART. For example,
		// if the cell beside a CENTER turns into another block, the CENTER yields
		// Blocks.f_50016_.m_49966_(), and each end then finds its center no longer matching.
		if ((part == LEFT && direction == facing.m_122428_() ||
				     part == RIGHT && direction == facing.m_122427_() ||
				     part == CENTER && (direction == facing.m_122427_() || direction == facing.m_122428_())) &&
				    (!neighborState.m_60713_(this) ||
						     neighborState.m_61143_(FACING) != facing ||
						     neighborState.m_61143_(PART) == part)) {
			return Blocks.f_50016_.m_49966_();
		} else {
			return super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
		}
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		// Only when !level.f_46443_ and player.m_7500_() both hold; otherwise just super runs.
		if (!level.f_46443_ && player.m_7500_()) {
			// RIGHT was placed at FACING.m_122428_() from the center, so its center lies at
			// FACING.m_122427_(); LEFT is the reverse. A CENTER has no branch here.
			if (state.m_61143_(PART) == RIGHT) {
				Direction direction = state.m_61143_(FACING).m_122427_();
				BlockPos center = pos.m_121945_(direction);
				BlockState centerState = level.m_8055_(center);
				if (centerState.m_60713_(state.m_60734_()) &&
						    centerState.m_61143_(PART) == CENTER) {
					// The center becomes Blocks.f_49990_ when its fluid state matches
					// Fluids.f_76193_, otherwise Blocks.f_50016_.
					BlockState blockstate = centerState.m_60819_()
							                        .m_192917_(Fluids.f_76193_) ?
							                        Blocks.f_49990_.m_49966_() :
							                        Blocks.f_50016_.m_49966_();
					level.m_7731_(center, blockstate, 35);
					// Uses centerState, read before m_7731_ replaced the center.
					level.m_5898_(player, 2001, center, Block.m_49956_(centerState));
				}
			} else if (state.m_61143_(PART) == LEFT) {
				Direction direction = state.m_61143_(FACING).m_122428_();
				BlockPos center = pos.m_121945_(direction);
				BlockState centerState = level.m_8055_(center);
				if (centerState.m_60713_(state.m_60734_()) &&
						    centerState.m_61143_(PART) == CENTER) {
					BlockState blockstate = centerState.m_60819_()
							                        .m_192917_(Fluids.f_76193_) ?
							                        Blocks.f_49990_.m_49966_() :
							                        Blocks.f_50016_.m_49966_();
					level.m_7731_(center, blockstate, 35);
					level.m_5898_(player, 2001, center, Block.m_49956_(centerState));
				}
			}
		}

		super.m_5707_(level, pos, state, player);
	}

	/**
	 * Writes both ends with no further check, relying on m_5573_ having tested these cells. Each
	 * end copies the center's state with PART changed and, in the subclass, WATERLOGGED taken
	 * from that end's own fluid. The cell along m_122428_() gets RIGHT.
	 */
	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
	                    ItemStack stack) {
		Direction direction = state.m_61143_(FACING);
		BlockPos right = pos.m_121945_(direction.m_122428_());
		BlockState rightState = state.m_61124_(PART, RIGHT)
				.m_263224_(BlockStateProperties.f_61362_, level.m_6425_(right).m_76152_() == Fluids.f_76193_);
		level.m_7731_(right, rightState, 3);
		BlockPos left = pos.m_121945_(direction.m_122427_());
		BlockState leftState = state.m_61124_(PART, LEFT)
				.m_263224_(BlockStateProperties.f_61362_, level.m_6425_(left).m_76152_() == Fluids.f_76193_);
		level.m_7731_(left, leftState, 3);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		// Ends return an empty list, so a complete row yields super's drops once, from its center.
		if (state.m_61143_(PART) != CENTER) {
			return Collections.emptyList();
		} else {
			return super.m_49635_(state, builder);
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position,
	                          CollisionContext collisionContext) {
		Direction direction = state.m_61143_(FACING);
		// shapeMap.get never misses here, since PART only takes 0..2 and the constructor filled
		// all three keys.
		return this.shapeMap.get(state.m_61143_(PART))
				       .get(direction);
	}

	public static class Animated extends OneByThreeBlock implements EntityBlock, IRenderBoundingBoxProvider {
		public Animated(BlockBehaviour.Properties properties, VoxelShape left, VoxelShape center, VoxelShape right) {
			super(properties, left, center, right);
		}

		@Nullable
		@Override
		public BlockEntity m_142194_(BlockPos pos, BlockState state) {
			// Ends get null, so code looking for the AnimatedBlockEntity must go to the center
			// position.
			if (state.m_61143_(PART) != CENTER) {
				return null;
			}
			return new AnimatedBlockEntity(pos, state);
		}

		@Override
		public AABB getRenderBoundingBox(BlockState state, BlockPos pos) {
			Direction direction = state.m_61143_(FACING);
			// For a CENTER pos these are the two end cells, so the box reaches across the whole
			// row rather than the entity's own cell.
			var leftBlockPos = pos.m_121945_(direction.m_122427_());
			var rightBlockPos = pos.m_121945_(direction.m_122428_());
			return AABBUtils.fromTo(leftBlockPos, rightBlockPos);
		}

		@Override
		public RenderShape m_7514_(BlockState state) {
			return RenderShape.ENTITYBLOCK_ANIMATED;
		}

		public static class Waterlogged extends Animated implements SimpleWaterloggedBlock {
			public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

			public Waterlogged(BlockBehaviour.Properties properties, VoxelShape left, VoxelShape center,
			                   VoxelShape right) {
				super(properties, left, center, right);
				// Animated's m_7926_ lists only FACING and PART, so the definition is rebuilt with
				// WATERLOGGED before m_49959_ restates the defaults.
				StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>(this);
				this.overrideBlockStateDefinition(stateDefinition);
				this.f_49792_ = stateDefinition.m_61101_(Block::m_49966_, BlockState::new);

				this.m_49959_(this.f_49792_.m_61090_()
						              .m_61124_(FACING, Direction.NORTH)
						              .m_61124_(PART, CENTER)
						              .m_61124_(WATERLOGGED, false));
			}

			@Nullable
			@Override
			public BlockState m_5573_(BlockPlaceContext context) {
				// Fluid is read only at the center position; a null from super, when a side cell
				// failed m_60629_, stays null.
				BlockState state = super.m_5573_(context);
				FluidState fluidState = context.m_43725_()
						                        .m_6425_(context.m_8083_());
				return state == null ?
						       null :
						       state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
			}

			/**
			 * Must list FACING and PART as well, since this definition replaces the one m_7926_
			 * built.
			 */
			protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateDefinition) {
				stateDefinition.m_61104_(FACING, PART, WATERLOGGED);
			}

			@Override
			public FluidState m_5888_(BlockState state) {
				// A WATERLOGGED state reports Fluids.f_76193_.m_76068_(false); a dry one defers to
				// super.
				return state.m_61143_(WATERLOGGED) ?
						       Fluids.f_76193_.m_76068_(false) :
						       super.m_5888_(state);
			}
		}
	}
}
