// Stand-in for Minecraft's BlockState: asks its block for behaviour, as the game does.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { super(block, values); }

    public Block m_60734_() { return f_61112_; }
    public boolean m_60713_(Block block) { return f_61112_ == block; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(f_61112_); }
    /**
     * Only the block f_50016_ counts here, while the game reads a flag set in the properties of
     * several blocks.
     */
    public boolean m_60795_() { return f_61112_ == Blocks.f_50016_; }
    public boolean m_247087_() { return f_61112_.f_60439_.replaceable; }
    public boolean m_60629_(BlockPlaceContext context) { return f_61112_.m_6864_(this, context); }
    public FluidState m_60819_() { return f_61112_.m_5888_(this); }
    /**
     * Goes straight to the one-argument lookup, so a block's override of Forge's positional sound
     * method is never called, unlike the game.
     */
    public SoundType getSoundType(LevelReader level, BlockPos pos, @Nullable Entity entity) { return f_61112_.m_49962_(this); }
    public boolean m_155947_() { return f_61112_ instanceof EntityBlock; }
    /**
     * The seed comes from this mixing of the packed position, not from the game's Mth.getSeed, so
     * the values differ from the game's.
     */
    public long m_60726_(BlockPos pos) { long l = pos.m_121878_() * 0x5DEECE66DL; return l ^ (l >>> 29); }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return f_61112_.m_7898_(this, level, pos); }
    public List<ItemStack> m_287290_(LootParams.Builder builder) { return f_61112_.m_49635_(this, builder); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return f_61112_.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
    }

    public void m_60690_(Level level, BlockPos pos, Block neighbour, BlockPos neighbourPos, boolean isMoving) {
        f_61112_.m_6861_(this, level, pos, neighbour, neighbourPos, isMoving);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        f_61112_.m_6810_(this, level, pos, newState, isMoving);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_155944_(Level level, BlockEntityType<T> type) {
        return f_61112_ instanceof EntityBlock entityBlock ? entityBlock.m_142354_(level, this, type) : null;
    }
}
