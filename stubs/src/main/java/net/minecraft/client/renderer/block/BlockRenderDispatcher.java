// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public BakedModel m_110910_(BlockState state) {
        // Every state gets the same model, whose only method returns true, instead of the game's
        // baked model for that state.
        return () -> true;
    }

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }
}
