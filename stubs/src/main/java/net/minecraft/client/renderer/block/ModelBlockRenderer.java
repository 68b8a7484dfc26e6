// Stand-in for Minecraft's ModelBlockRenderer: records each block model drawn with its pose.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ModelBlockRenderer {
    public record Tesselated(Matrix4f pose) {
        public Vector3f position() {
            return pose.getTranslation(new Vector3f());
        }
    }

    public final List<Tesselated> tesselated = new ArrayList<>();

    public void tesselateBlock(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack, VertexConsumer consumer, boolean checkSides, RandomSource random, long seed, int packedOverlay, ModelData modelData, RenderType renderType) {
        // Writes no quads to the consumer as Minecraft does; it only keeps a copy of the current
        // pose matrix.
        tesselated.add(new Tesselated(new Matrix4f(poseStack.m_85850_().m_252922_())));
    }
}
