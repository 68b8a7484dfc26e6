// Stand-in for Minecraft's ShovelItem.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelItem extends Item {
    protected static final Map<Block, BlockState> f_43110_ = Map.of(
            Blocks.f_50440_, Blocks.f_152481_.m_49966_(),
            Blocks.f_50493_, Blocks.f_152481_.m_49966_());
    /**
     * Damage and speed are ignored; Minecraft builds attack modifiers from them.
     */
    public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
    }

}
