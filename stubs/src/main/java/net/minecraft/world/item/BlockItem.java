// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private static final SoundEvent PLACE_SOUND = SoundEvent.m_262824_(new ResourceLocation("block.generic.place"));
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        // Fills the block-to-item map as soon as the item is built; Minecraft fills it only when
        // the item is registered.
        if (block != Blocks.f_50016_) f_41373_.put(block, this);
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    public InteractionResult m_40576_(BlockPlaceContext context) {
        if (!context.m_7059_()) return InteractionResult.FAIL;
        BlockState state = m_5965_(context);
        if (state == null || !m_7429_(context, state)) return InteractionResult.FAIL;
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockState placed = level.m_8055_(pos);
        if (placed.m_60713_(state.m_60734_())) {
            m_7274_(pos, level, player, stack, placed);
            placed.m_60734_().m_6402_(level, pos, placed, player, stack);
        }
        // Volume and pitch are fixed at 1; Minecraft derives both from the block's sound type.
        level.m_5594_(player, pos, getPlaceSound(placed, level, pos, player), net.minecraft.sounds.SoundSource.BLOCKS, 1.0F, 1.0F);
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    protected BlockState m_5965_(BlockPlaceContext context) {
        BlockState state = block.m_5573_(context);
        return state != null && m_40610_(context, state) ? state : null;
    }

    /**
     * Checks only survival; Minecraft also requires that no entity blocks the spot.
     */
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        return state.m_60710_(context.m_43725_(), context.m_8083_());
    }

    protected boolean m_7429_(BlockPlaceContext context, BlockState state) {
        return context.m_43725_().m_7731_(context.m_8083_(), state, 11);
    }

    protected boolean m_7274_(BlockPos pos, Level level, @Nullable Player player, ItemStack stack, BlockState state) {
        return m_40582_(level, player, pos, stack);
    }

    /**
     * Always loads and returns true, on either side; Minecraft refuses operator-only data from
     * non-operators and returns false when nothing changes.
     */
    public static boolean m_40582_(Level level, @Nullable Player player, BlockPos pos, ItemStack stack) {
        CompoundTag data = m_186336_(stack);
        BlockEntity be = level.m_7702_(pos);
        if (data == null || be == null) return false;
        CompoundTag merged = be.m_187482_();
        merged.m_128391_(data);
        be.m_142466_(merged);
        be.m_6596_();
        return true;
    }

    public static void m_186338_(ItemStack stack, BlockEntityType<?> type, CompoundTag tag) {
        if (tag.m_128456_()) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("BlockEntityTag");
        } else {
            CompoundTag data = tag.m_6426_();
            data.m_128359_("id", String.valueOf(ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type)));
            stack.m_41784_().m_128365_("BlockEntityTag", data);
        }
    }

    @Nullable
    public static CompoundTag m_186336_(ItemStack stack) {
        return stack.m_41737_("BlockEntityTag");
    }

    /**
     * Fixed generic sound; Forge returns the place sound of the block's sound type.
     */
    public SoundEvent getPlaceSound(BlockState state, Level level, BlockPos pos, Player player) {
        return PLACE_SOUND;
    }
}
