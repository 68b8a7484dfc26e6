/*
 * Keeps a pot's brew as a three-state value saved with the block entity. Nothing in this class
 * moves the pot out of EMPTY. tick only advances a BREWING pot: it counts brewTicks up to
 * BREW_TICKS, then sets FINISHED and switches the block's BOILED property on. takeOutProduct hands
 * result to the player, resets to EMPTY and switches BOILED off. status, brewTicks and result are
 * written and read under "status", "brewTicks" and "result", and dropAsItem copies that saved data
 * onto the dropped pot item.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import com.galdaria.papercraft_magic_decoration.block.MochaPotBlock;
import com.galdaria.papercraft_magic_decoration.init.ModBlocks;
import com.galdaria.papercraft_magic_decoration.utils.ItemUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MochaPotBlockEntity extends BaseBlockEntity {
    /**
     * Brew states kept under "status": empty, brewing, finished.
     */
    private static final int EMPTY = 0, BREWING = 1, FINISHED = 2;
    /**
     * tick compares after a pre-increment, so its 200th call while BREWING is the one that
     * finishes the brew.
     */
    private static final int BREW_TICKS = 200;

    private int status = EMPTY;
    private int brewTicks;
    private ItemStack result = ItemStack.f_41583_;

    public MochaPotBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlocks.MOCHA_POT_BE.get(), pPos, pBlockState);
    }

    /**
     * Counts a brewing pot up to its brew time on the server, then marks it finished and BOILED.
     */
    public void tick(Level level) {
        // The increment sits last in the condition, so on the client or when not BREWING the
        // counter never moves. With BREW_TICKS 200, calls 1 to 199 return early and call 200 falls
        // through.
        if (level.m_5776_() || this.status != BREWING || ++this.brewTicks < BREW_TICKS) {
            return;
        }
        this.status = FINISHED;
        // Reset so the next brew counts from zero again.
        this.brewTicks = 0;
        level.m_7731_(this.f_58858_, this.m_58900_().m_61124_(MochaPotBlock.BOILED, true), 3);
        this.refresh();
    }

    /**
     * Hands a finished product to the player and empties the pot; false when nothing is finished.
     */
    public boolean takeOutProduct(Level level, Player player, ItemStack itemInHand) {
        if (this.status != FINISHED) {
            return false;
        }
        if (!level.m_5776_()) {
            // Hands result over before it is cleared. After this, status is EMPTY, so a second
            // take returns false.
            ItemUtils.getItemToLivingEntity(player, this.result);
            this.status = EMPTY;
            this.result = ItemStack.f_41583_;
            level.m_7731_(this.f_58858_, this.m_58900_().m_61124_(MochaPotBlock.BOILED, false), 3);
            this.refresh();
        }
        // True on both sides, so the click counts as handled on the client too, although only the
        // server changes state.
        return true;
    }

    /**
     * The pot item carrying this pot's brew in its block-entity data.
     */
    public ItemStack dropAsItem() {
        final ItemStack stack = new ItemStack(ModBlocks.MOCHA_POT.get().m_5456_());
        // Puts this entity's saved data, including status, brewTicks and result, onto the stack,
        // so the item carries an unfinished or finished brew.
        BlockItem.m_186338_(stack, this.m_58903_(), this.m_187482_());
        return stack;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Missing keys read as zero and as an empty compound, so data without them loads as an
        // EMPTY pot with no result.
        this.status = pTag.m_128451_("status");
        this.brewTicks = pTag.m_128451_("brewTicks");
        this.result = ItemStack.m_41712_(pTag.m_128469_("result"));
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("status", this.status);
        pTag.m_128405_("brewTicks", this.brewTicks);
        pTag.m_128365_("result", this.result.serializeNBT());
    }
}
