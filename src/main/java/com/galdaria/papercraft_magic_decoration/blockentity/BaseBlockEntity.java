/*
 * Abstract base for the mod's block entities that adds a refresh step and returns the update tag
 * and update packet built from the entity itself. Subclasses call refresh after changing stored
 * state, as the lucky cat entity does on every inventory slot change.
 */
package com.galdaria.papercraft_magic_decoration.blockentity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseBlockEntity extends BlockEntity {

    public BaseBlockEntity(BlockEntityType<?> entityType, BlockPos pPos, BlockState pBlockState) {
        super(entityType, pPos, pBlockState);
    }

    public void refresh() {
        this.m_6596_();
        // Skipped when f_58857_ is null, so refresh can run without a level and then only makes
        // the m_6596_ call.
        if (this.f_58857_ != null) {
            // The current state at f_58858_ is passed as both the old and the new state, so the
            // block itself stays the same and only the flagged update goes out.
            final BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            // flags 3: update neighbours and send the change to clients
            this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
        }
    }

    @Override
    public CompoundTag m_5995_() {
        // Returns m_187482_ directly and adds nothing of its own.
        return this.m_187482_();
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is made from this entity by m_195640_.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

}
