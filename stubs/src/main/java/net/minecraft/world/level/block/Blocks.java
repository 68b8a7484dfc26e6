// Stand-in for Minecraft's Blocks: the few vanilla blocks the mod and its tests name.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_().m_280170_());
    public static final Block f_49990_ = new Block(Properties.m_284310_().m_60910_().m_280170_()) {
        @Override public FluidState m_5888_(BlockState state) { return Fluids.f_76193_.m_76068_(false); }
    };
    public static final Block f_50493_ = new Block(Properties.m_284310_().m_60978_(0.5F));
    public static final Block f_50440_ = new Block(Properties.m_284310_().m_60978_(0.6F));
    public static final Block f_152481_ = new Block(Properties.m_284310_().m_60978_(0.65F));
    public static final Block f_152491_ = new Block(Properties.m_284310_().m_60978_(1.5F));
    public static final Block f_152540_ = new Block(Properties.m_284310_().m_60966_().m_60910_());
    public static final Block f_50330_ = new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)) {
        @Override public boolean m_7899_(BlockState state) { return true; }
    };
    public static final Block f_50683_ = register("campfire", campfire());
    public static final Block f_50684_ = register("soul_campfire", campfire());
    public static final Block f_50061_ = new DispenserBlock(Properties.m_284310_().m_60978_(3.5F));
    // Named by id in the mod's canopy tree structure, so registered under that id.
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F)));
    // Named by id in the mod's heat-source tag data, so registered under those ids.
    public static final Block f_50450_ = register("magma_block", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49991_ = register("lava", new Block(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().m_60910_().m_280170_()));
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().m_60910_().m_280170_()));

    /**
     * Only the lit property, on by default as in the game; the game's campfire also has facing,
     * signal_fire and waterlogged and is its own block class with a block entity.
     */
    private static Block campfire() {
        return new Block(Properties.m_284310_().m_60978_(2.0F)) {
            { m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61443_, true)); }
            @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61443_); }
        };
    }

    /**
     * Only the blocks passed here enter the block registry in this stub; the game registers every
     * vanilla block.
     */
    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
