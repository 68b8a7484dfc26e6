/*
 * Draws the geo model of the paper-cutting table and then the item it holds on top of it. One of
 * two poses is chosen by whether the item's baked model renders as 3D in GUIs.
 */
package com.galdaria.papercraft_magic_decoration.client.render.block;

import com.galdaria.papercraft_magic_decoration.blockentity.PaperCuttingTableBlockEntity;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class PaperCuttingTableBlockRenderer extends BaseGeoBlockRenderer<PaperCuttingTableBlockEntity> {

	public PaperCuttingTableBlockRenderer() {
		super(ModBlocks.PAPER_CUTTING_TABLE_BE.get());
	}

	@Override
	public void postRender(PoseStack poseStack, PaperCuttingTableBlockEntity animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The table is drawn first through the parent, so the item is added over it in the same
		// pose space. Empty content returns right after that.
		super.postRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		ItemStack content = animatable.getContent().m_41777_();
		if (content.m_41619_()) return;
		ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
		boolean isGui3d = itemRenderer.m_174264_(content, animatable.m_58904_(), null, 0).m_7539_();
		poseStack.m_85836_();
		// 3D items sit higher at 0.75 scale with one 30-degree turn. Flat items sit lower at 0.5
		// scale, turned 90 degrees and then 30 degrees on two other axes.
		if (isGui3d) {
			poseStack.m_85837_(0.15, 1.14, -0.15);
			poseStack.m_252781_(Axis.f_252495_.m_252977_(30));
			poseStack.m_85841_(0.75f, 0.75f, 0.75f);
		}
		else {
			poseStack.m_85837_(0.15, 0.96, -0.1);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(90));
			poseStack.m_252781_(Axis.f_252403_.m_252977_(30));
			poseStack.m_85841_(0.5f, 0.5f, 0.5f);
		}
		// The item uses the GUI display transform and the default overlay in both poses.
		itemRenderer.m_269128_(content, ItemDisplayContext.GUI, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, animatable.m_58904_(), 0);
		poseStack.m_85849_();
	}
}
