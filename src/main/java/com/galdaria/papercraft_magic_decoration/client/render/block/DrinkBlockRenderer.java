/*
 * Redraws a drink block's own baked model from its block entity, shifted sideways by the entity's
 * stored grid offset times the block's step length.
 */
package com.galdaria.papercraft_magic_decoration.client.render.block;

import com.galdaria.papercraft_magic_decoration.block.DrinkBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.DrinkBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector2i;

public class DrinkBlockRenderer implements BlockEntityRenderer<DrinkBlockEntity> {

	private final BlockRenderDispatcher blockRenderer;

	public DrinkBlockRenderer(BlockEntityRendererProvider.Context context) {
		this.blockRenderer = context.m_173584_();
	}

	@Override
	public void m_6922_(DrinkBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
		Level level = blockEntity.m_58904_();
		if (level == null) return;

		BlockState blockState = blockEntity.m_58900_();
		BakedModel model = this.blockRenderer.m_110910_(blockState);

		// The cast assumes the block entity's state always belongs to a DrinkBlock; any other
		// block throws here.
		DrinkBlock block = (DrinkBlock) blockState.m_60734_();

		poseStack.m_85836_();
		double stepLength = block.getStepLength();
		Vector2i offset = blockEntity.getOffset();
		// For example, offset (2, -1) with a step length of 0.125 moves the model 0.25 along x and
		// -0.125 along z. The model is never shifted vertically.
		poseStack.m_85837_(offset.x() * stepLength, 0, offset.y() * stepLength);

		// packedLight is not passed on, because the tessellator takes lighting from the level and
		// position given. The same render type is used for the buffer and for the model's render
		// pass.
		this.blockRenderer.m_110937_().tesselateBlock(
				level,
				model,
				blockState,
				blockEntity.m_58899_(),
				poseStack,
				bufferSource.m_6299_(RenderType.m_110463_()),
				false,
				blockEntity.m_58904_().m_213780_(),
				blockState.m_60726_(blockEntity.m_58899_()),
				packedOverlay,
				blockEntity.getModelData(),
				RenderType.m_110463_()
		);

		poseStack.m_85849_();
	}
}
