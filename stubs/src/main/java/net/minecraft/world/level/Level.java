// Stand-in for Minecraft's Level: blocks, block entities and entities kept in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    /**
     * Seeded with 0, so every run draws the same numbers, unlike the game's unseeded level random.
     */
    public final RandomSource f_46441_ = RandomSource.m_216335_(0L);
    /**
     * Nothing here advances it, not even m_46463_; the game counts it up every tick.
     */
    public long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    @Override public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public long m_46467_() { return gameTime; }
    public int m_151558_() { return 320; }
    public RecipeManager m_7465_() { return RecipeManager.INSTANCE; }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        blockEntities.put(be.m_58899_(), be);
    }

    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return m_6933_(pos, state, flags, 512); }

    // Flags as in the game: 1 tells the neighbours, 16 skips their shape update, 32 keeps drops back, 64 is a move.
    public boolean m_6933_(BlockPos pos, BlockState state, int flags, int depth) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        // Only onRemove runs on the old state here; the game's server side also calls onPlace on
        // the new state.
        if (!f_46443_) old.m_60753_(this, pos, state, (flags & 64) != 0);
        else if (old.m_60734_() != state.m_60734_()) m_46747_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null) {
                be = entityBlock.m_142194_(pos, state);
                if (be != null) m_151523_(be);
            } else be.m_155250_(state);
        }
        if ((flags & 1) != 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                m_8055_(n).m_60690_(this, n, state.m_60734_(), pos, false);
            }
        }
        if ((flags & 16) == 0 && depth > 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = pos.m_121945_(d);
                BlockState neighbour = m_8055_(n);
                Block.m_49902_(neighbour, neighbour.m_60728_(d.m_122424_(), m_8055_(pos), this, n, pos), this, n, flags & ~33, depth - 1);
            }
        }
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity entity) { return m_7740_(pos, drop, entity, 512); }

    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int depth) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) Block.m_49881_(state, this, pos, m_7702_(pos), entity, ItemStack.f_41583_);
        return m_6933_(pos, fluid.m_76188_(), 3, depth);
    }

    /**
     * True when any neighbour is a signal source at all, whatever its power or facing; the game
     * asks each side for a signal above zero.
     */
    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockState s = m_8055_(pos.m_121945_(d));
            if (s.m_60734_().m_7899_(s)) return true;
        }
        return false;
    }

    /**
     * Any stored block higher in the column hides the sky here, even glass, which the game lets
     * sky light pass.
     */
    public boolean m_46861_(BlockPos pos) {
        for (BlockPos p : blocks.keySet())
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()) return false;
        return true;
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    @Nullable public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public List<Player> m_6907_() { return m_6443_(Player.class, null, e -> true); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_6084_() && (box == null || box.m_82381_(e.m_20191_())) && filter.test(type.cast(e)))
                found.add(type.cast(e));
        }
        return found;
    }

    public void m_46463_() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) tickBlockEntity(be);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T be) {
        BlockState state = m_8055_(be.m_58899_());
        BlockEntityTicker<T> ticker = state.m_155944_(this, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }

    /**
     * These do nothing here, so no update, level event, entity event or sound reaches any player,
     * as the game's would.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_46796_(int type, BlockPos pos, int data) { m_5898_(null, type, pos, data); }
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {}
    public void m_7605_(Entity entity, byte event) {}
    public void m_247517_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source) {}
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
