// Stand-in for GeckoLib's GeoBlockRenderer: runs the controllers, centres on the block and turns to its facing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void m_6922_(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        model.handleAnimations(animatable, 0, new AnimationState<>(animatable, 0, 0, partialTick, false));
        defaultRender(poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85837_(0.5, 0, 0.5);
        BlockState state = animatable.m_58900_();
        // Only a horizontal FACING property turns the model here; GeckoLib also reads
        // DirectionalBlock's FACING and tips the model over for up and down.
        if (!state.m_61138_(HorizontalDirectionalBlock.f_54117_)) return;
        Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
        float degrees = switch (facing) {
            case SOUTH -> 180;
            case WEST -> 90;
            case EAST -> 270;
            default -> 0;
        };
        poseStack.m_252781_(Axis.f_252495_.m_252977_(degrees));
    }
}
