/*
 * Holds two shared properties, WATERLOGGED and FACING, and nests several decoration block classes.
 * The simplest is a non-directional block with an optional fixed shape. The facing blocks look up
 * their shape per FACING in an EnumMap built by VoxelShapeUtils.horizontalShapes from one north
 * shape. Among them are blocks with a per-instance integer "variant" property and blocks that
 * create an AnimatedBlockEntity and trigger it on an empty-handed use. Each Waterlogged class sets
 * WATERLOGGED in m_5573_ from the fluid at the placed position and reports fluid from it in
 * m_5888_. Classes needing a property that does not exist during super() rebuild f_49792_ first
 * and only then pass a state built from it to m_49959_.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import com.galdaria.papercraft_magic_decoration.blockentity.AnimatedBlockEntity;
import com.galdaria.papercraft_magic_decoration.utils.VoxelShapeUtils;

import java.util.EnumMap;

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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public final class DecorationBlock {
	/**
	 * Same object as BlockStateProperties.f_61362_, so code reading either name sees one property;
	 * the classes below use both spellings interchangeably.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * Aliases the field that HorizontalDirectionalBlock subclasses inherit, so every FACING
	 * registered and read below is one shared property.
	 */
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.f_54117_;

	/**
	 * Non-directional block that can hold fluid; m_5940_ returns the constructor's shape, or the
	 * superclass result when built without one.
	 */
	public static class Waterlogged extends Block implements SimpleWaterloggedBlock {

		@Nullable
		protected VoxelShape shape = null;

		public Waterlogged(BlockBehaviour.Properties properties, VoxelShape shape) {
			super(properties);
			this.shape = shape;
			// The state given here sets WATERLOGGED, which only works because m_7926_ registers
			// that property; m_5573_ later replaces the value from the fluid at the placed cell.
			this.m_49959_(this.f_49792_.m_61090_()
					                             .m_61124_(WATERLOGGED, false));
		}

		public Waterlogged(Properties properties) {
			super(properties);
			this.m_49959_(this.f_49792_.m_61090_()
					                             .m_61124_(WATERLOGGED, false));
		}

		@Nullable
		@Override
		public BlockState m_5573_(BlockPlaceContext context) {
			// Reads the fluid at the target position: a fluid type equal to Fluids.f_76193_ gives
			// WATERLOGGED true, any other fluid or none gives false.
			FluidState fluidState = context.m_43725_()
					                        .m_6425_(context.m_8083_());
			return this.m_49966_()
					       .m_61124_(BlockStateProperties.f_61362_, fluidState.m_76152_() == Fluids.f_76193_);
		}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
			stateDefinitionBuilder.m_61104_(WATERLOGGED);
		}

		@Override
		public FluidState m_5888_(BlockState state) {
			// Mirrors m_5573_: a WATERLOGGED state reports Fluids.f_76193_.m_76068_(false), a dry
			// one defers to super.
			return state.m_61143_(BlockStateProperties.f_61362_) ?
					       Fluids.f_76193_.m_76068_(false) :
					       super.m_5888_(state);
		}

		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
			if (this.shape != null) {
				return shape;
			} else {
				return super.m_5940_(state, level, position, context);
			}
		}
	}

	/**
	 * Facing block whose shape map is built once in the constructor and shared by every state of
	 * the block.
	 */
	public static class HorizontalDirectional extends HorizontalDirectionalBlock {

		protected final EnumMap<Direction, VoxelShape> shapes;

		public HorizontalDirectional(BlockBehaviour.Properties properties, VoxelShape northShape) {
			super(properties);
			this.shapes = VoxelShapeUtils.horizontalShapes(northShape);
			this.m_49959_(this.f_49792_.m_61090_()
					              .m_61124_(FACING, Direction.NORTH));
		}

		@Nullable
		@Override
		public BlockState m_5573_(BlockPlaceContext context) {
			// Starts from this.m_49966_() and changes only FACING, taken from context.m_8125_()
			// passed through m_122424_().
			return this.m_49966_()
					       .m_61124_(FACING, context.m_8125_()
							                         .m_122424_());
		}

		@Override
		protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
			stateDefinitionBuilder.m_61104_(FACING);
		}

		@Override
		public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position,
		                          CollisionContext collisionContext) {
			// No null check: relies on horizontalShapes having an entry for every value FACING can
			// take.
			return this.shapes.get(state.m_61143_(FACING));
		}

		/**
		 * Extends HorizontalDirectionalBlock directly, not HorizontalDirectional, so it carries
		 * its own shape map and shape lookup next to the WATERLOGGED handling.
		 */
		public static class Waterlogged extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {

			protected final EnumMap<Direction, VoxelShape> shapes;

			public Waterlogged(BlockBehaviour.Properties properties, VoxelShape northShape) {
				super(properties);
				this.shapes = VoxelShapeUtils.horizontalShapes(northShape);
				this.m_49959_(this.f_49792_.m_61090_()
						              .m_61124_(FACING, Direction.NORTH)
						              .m_61124_(WATERLOGGED, false));
			}

			@Nullable
			@Override
			public BlockState m_5573_(BlockPlaceContext context) {
				FluidState fluidState = context.m_43725_()
						                        .m_6425_(context.m_8083_());
				return this.m_49966_()
						       .m_61124_(FACING, context.m_8125_()
								                         .m_122424_())
						       .m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
			}

			@Override
			protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
				// Both properties must be listed because the constructor and m_5573_ set FACING
				// and WATERLOGGED.
				stateDefinitionBuilder.m_61104_(FACING, WATERLOGGED);
			}

			@Override
			public FluidState m_5888_(BlockState state) {
				return state.m_61143_(WATERLOGGED) ?
						       Fluids.f_76193_.m_76068_(false) :
						       super.m_5888_(state);
			}

			@Override
			public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position,
			                          CollisionContext collisionContext) {
				return this.shapes.get(state.m_61143_(FACING));
			}
		}

		/**
		 * Facing block with an extra integer property; m_5573_ sets only FACING, and
		 * getVariantProperty() exposes the property so other code can choose a variant.
		 */
		public static class Variant extends HorizontalDirectionalBlock {

			protected final IntegerProperty variantProperty;
			protected final EnumMap<Direction, VoxelShape> shapes;

			public Variant(BlockBehaviour.Properties properties, VoxelShape northShape, int variants) {
				super(properties);
				this.shapes = VoxelShapeUtils.horizontalShapes(northShape);
				// Built per instance, so each Variant block has its own property object; e.g.
				// variants = 4 gives allowed values 0, 1, 2 and 3.
				this.variantProperty = IntegerProperty.m_61631_("variant", 0, variants - 1);
				// The variant property only exists after super(), so the state definition is rebuilt here
				StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>(this);
				this.overrideBlockStateDefinition(stateDefinition);
				// Replacing f_49792_ has to come before m_49959_, since the state passed there
				// must come from the definition that contains variantProperty.
				this.f_49792_ = stateDefinition.m_61101_(Block::m_49966_, BlockState::new);
				this.m_49959_(this.f_49792_.m_61090_()
						              .m_61124_(FACING, Direction.NORTH)
						              .m_61124_(this.variantProperty, 0));
			}

			@Nullable
			@Override
			public BlockState m_5573_(BlockPlaceContext context) {
				return this.m_49966_()
						       .m_61124_(FACING, context.m_8125_()
								                         .m_122424_());
			}

			/**
			 * Not an override of m_7926_; constructors call it after assigning variantProperty,
			 * which is still null while super() runs.
			 */
			protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
				stateDefinitionBuilder.m_61104_(FACING, this.variantProperty);
			}

			@Override
			public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position,
			                          CollisionContext collisionContext) {
				// Shape depends on FACING alone, so every variant shares one shape.
				return this.shapes.get(state.m_61143_(FACING));
			}

			public IntegerProperty getVariantProperty() {
				return variantProperty;
			}

			/**
			 * Because overrideBlockStateDefinition is virtual, Variant's constructor already
			 * dispatches to this class's version; the override may therefore read only static
			 * fields or fields set before that call. The constructor here rebuilds once more and
			 * restates the defaults with WATERLOGGED false.
			 */
			public static class Waterlogged extends Variant implements SimpleWaterloggedBlock {
				/**
				 * Static and identical to DecorationBlock.WATERLOGGED, so it is already set when
				 * Variant's constructor calls this class's overrideBlockStateDefinition.
				 */
				public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

				public Waterlogged(BlockBehaviour.Properties properties, VoxelShape northShape, int variants) {
					super(properties, northShape, variants);
					StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>(this);
					this.overrideBlockStateDefinition(stateDefinition);
					this.f_49792_ = stateDefinition.m_61101_(Block::m_49966_, BlockState::new);
					this.m_49959_(this.f_49792_.m_61090_()
							              .m_61124_(this.variantProperty, 0)
							              .m_61124_(FACING, Direction.NORTH)
							              .m_61124_(WATERLOGGED, false));
				}

				@Nullable
				@Override
				public BlockState m_5573_(BlockPlaceContext context) {
					// Builds on Variant's result so FACING is kept, and passes on a null from
					// super unchanged.
					BlockState state = super.m_5573_(context);
					FluidState fluidState = context.m_43725_()
							                        .m_6425_(context.m_8083_());
					return state == null ?
							       null :
							       state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
				}

				@Override
				protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
					stateDefinitionBuilder.m_61104_(FACING, this.variantProperty, WATERLOGGED);
				}

				@Override
				public FluidState m_5888_(BlockState state) {
					// A WATERLOGGED state reports Fluids.f_76193_.m_76068_(false); otherwise
					// Variant's fluid answer is used.
					return state.m_61143_(WATERLOGGED) ?
							       Fluids.f_76193_.m_76068_(false) :
							       super.m_5888_(state);
				}
			}
		}

		/**
		 * Facing block backed by an AnimatedBlockEntity at every state, rendered with
		 * ENTITYBLOCK_ANIMATED.
		 */
		public static class Animated extends HorizontalDirectionalBlock implements EntityBlock {

			protected final EnumMap<Direction, VoxelShape> shapes;

			public Animated(BlockBehaviour.Properties properties, VoxelShape northShape) {
				super(properties);
				this.shapes = VoxelShapeUtils.horizontalShapes(northShape);
				this.m_49959_(this.f_49792_.m_61090_()
						              .m_61124_(FACING, Direction.NORTH));
			}

			@Nullable
			@Override
			public BlockState m_5573_(BlockPlaceContext context) {
				return this.m_49966_()
						       .m_61124_(FACING, context.m_8125_()
								                         .m_122424_());
			}

			@Override
			protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
				stateDefinitionBuilder.m_61104_(FACING);
			}

			@Override
			public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
				ItemStack itemInHand = player.m_21120_(hand);
				// Triggers only with an empty hand and player.m_36341_() false, and only if the
				// entity at pos is an AnimatedBlockEntity; every other case falls through to
				// super.
				if (itemInHand.m_41619_() && !player.m_36341_()) {
					if (level.m_7702_(pos) instanceof AnimatedBlockEntity blockEntity) {
						blockEntity.triggerAnim();
						return InteractionResult.SUCCESS;
					}
				}
				return super.m_6227_(state, level, pos, player, hand, result);
			}

			@Nullable
			@Override
			public BlockEntity m_142194_(BlockPos pos, BlockState state) {
				return new AnimatedBlockEntity(pos, state);
			}

			@Override
			public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos position,
			                          CollisionContext collisionContext) {
				return this.shapes.get(state.m_61143_(FACING));
			}

			@Override
			public RenderShape m_7514_(BlockState state) {
				return RenderShape.ENTITYBLOCK_ANIMATED;
			}

			/**
			 * Animated has no overrideBlockStateDefinition, so unlike Variant this definition is
			 * built only once, here after super(), from FACING and WATERLOGGED.
			 */
			public static class Waterlogged extends Animated implements SimpleWaterloggedBlock {
				public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

				public Waterlogged(BlockBehaviour.Properties properties, VoxelShape northShape) {
					super(properties, northShape);
					StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>(this);
					this.overrideBlockStateDefinition(stateDefinition);
					this.f_49792_ = stateDefinition.m_61101_(Block::m_49966_, BlockState::new);
					this.m_49959_(this.f_49792_.m_61090_()
							              .m_61124_(FACING, Direction.NORTH)
							              .m_61124_(WATERLOGGED, false));
				}

				@Nullable
				@Override
				public BlockState m_5573_(BlockPlaceContext context) {
					BlockState state = super.m_5573_(context);
					FluidState fluidState = context.m_43725_()
							                        .m_6425_(context.m_8083_());
					return state == null ?
							       null :
							       state.m_61124_(WATERLOGGED, fluidState.m_76152_() == Fluids.f_76193_);
				}

				/**
				 * Plain method, not an override; only this constructor calls it.
				 */
				protected void overrideBlockStateDefinition(StateDefinition.Builder<Block, BlockState> stateDefinitionBuilder) {
					stateDefinitionBuilder.m_61104_(FACING, WATERLOGGED);
				}

				@Override
				public FluidState m_5888_(BlockState state) {
					return state.m_61143_(WATERLOGGED) ?
							       Fluids.f_76193_.m_76068_(false) :
							       super.m_5888_(state);
				}
			}
		}
	}
}
