// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block as the game does it.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /**
     * Unlike Minecraft, no break event, game-mode or harvest check runs, and the held tool takes
     * no damage.
     */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        BlockEntity be = level.m_7702_(pos);
        Block block = state.m_60734_();
        BlockState left = level.m_6425_(pos).m_76188_();
        block.m_5707_(level, pos, state, player);
        boolean removed = level.m_7731_(pos, left, 3);
        if (removed && !player.m_7500_()) {
            ItemStack tool = player.m_21205_();
            block.m_6240_(level, player, pos, state, be, tool.m_41777_());
        }
        return removed;
    }
}
