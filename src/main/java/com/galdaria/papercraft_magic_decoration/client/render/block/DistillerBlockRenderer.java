/*
 * Draws the items held in a distiller block entity above the block, in rings of three positions
 * stacked in layers, and makes them wobble while the distiller runs. Positions and tilts come from
 * stableRandom seeded with the block position, so each item keeps its place across frames. The
 * wobble changes only every ten game ticks.
 */
package com.galdaria.papercraft_magic_decoration.client.render.block;

import com.galdaria.papercraft_magic_decoration.block.DistillerBlock;
import com.galdaria.papercraft_magic_decoration.blockentity.DistillerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Vec3i;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.ItemStackHandler;

public class DistillerBlockRenderer implements BlockEntityRenderer<DistillerBlockEntity> {

	protected final ItemRenderer itemRenderer;

	public DistillerBlockRenderer(BlockEntityRendererProvider.Context context) {
		this.itemRenderer = context.m_234447_();
	}

	@Override
	public void m_6922_(DistillerBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		Level level = blockEntity.m_58904_();
		if (level == null) return;
		ItemStackHandler items = blockEntity.getItems();
		long seed = blockEntity.m_58899_().m_121878_();
		Vec3i rightNormal = blockEntity.m_58900_().m_61143_(DistillerBlock.f_54117_).m_122428_().m_122436_();
		Vec3 baseOffset = new Vec3(rightNormal.m_123341_() * 0.07, 0, rightNormal.m_123343_() * 0.07);
		// Slot 0 is never drawn, and i counts from slot 1, so slot 1 is i = 0.
		for (int i = 0; i < items.getSlots() - 1; i++) {
			ItemStack stack = items.getStackInSlot(i + 1);
			if (!stack.m_41619_()) {
				poseStack.m_85836_();
				// Every third item starts a layer 0.045 higher. For i = 4, i / 3 = 1, so the base
				// is 0.045 plus up to ±0.045 of jitter.
				final float y = ((i / 3) * 0.045f) + stableRandom(seed, i, 3) * 0.045f;
				long time = level.m_46467_() / 10;
				// Jitter is zero unless getCurrentTick() is positive.
				boolean distilling = blockEntity.getCurrentTick() > 0;
				float x = distilling ? stableRandom(seed, (int) time, 9 + i) * 0.06f : 0;
				float yo = distilling ? stableRandom(seed, (int) time, 27 + i) * 0.06f : 0;
				float z = distilling ? stableRandom(seed, (int) time, 18 + i) * 0.06f : 0;
				// yRot stays within ±0.9 degrees, a slight tilt, while zRot spins the item by up
				// to ±360 degrees.
				float yRot = stableRandom(seed, i, 4) * 9 / 10;
				float zRot = stableRandom(seed, i, 5) * 360;
				// Position i % 3 picks a turn of 0, 120 or 240 degrees for the 0.07 base offset.
				// The offset is then stretched by up to 1.5%, pushed 0.04 further along
				// rightNormal and jittered.
				Vec3 offset = baseOffset.m_82524_((float) Math.toRadians(120 * (i % 3))).m_82542_(1 + stableRandom(seed, i, 2) * 0.015f, 1, 1 + stableRandom(seed, i, 2) * 0.015f).m_82520_(rightNormal.m_123341_() * 0.04, 0, rightNormal.m_123343_() * 0.04).m_82520_(x, yo, z);
				poseStack.m_85837_(0.5 + offset.m_7096_(), 1.105f + y + yo, 0.5 + offset.m_7094_());
				poseStack.m_85841_(0.4f, 0.4f, 0.4f);
				poseStack.m_252781_(Axis.f_252495_.m_252977_(90));
				poseStack.m_252781_(Axis.f_252392_.m_252977_(yRot));
				poseStack.m_252781_(Axis.f_252393_.m_252977_(zRot));
				this.itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, packedLight, packedOverlay, poseStack, buffer, blockEntity.m_58904_(), 0);
				poseStack.m_85849_();
			}
		}
	}

	/**
	 * Generates a stable pseudo-random float in [-1, 1] from a seed + index + channel,
	 * using a SplitMix64 finalizer.
	 */
	public static float stableRandom(long posSeed, int index, int channel) {
		long h = posSeed ^ ((long) index * -7046029254386353131L) ^ ((long) channel * 7809847782465536322L);
		h = (h ^ (h >>> 30)) * -4658895280553007687L;
		h = (h ^ (h >>> 27)) * -7723592293110705685L;
		h = h ^ (h >>> 31);
		// The int cast keeps the low 32 bits as a signed value, and equal arguments always give
		// the same float.
		return (float) (int) h / (float) Integer.MAX_VALUE;
	}

}
