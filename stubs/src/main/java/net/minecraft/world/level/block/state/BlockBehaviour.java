// Stand-in for Minecraft's BlockBehaviour: the block's settings (only ticking and replaceability are kept).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public boolean m_6724_(BlockState state) { return f_60439_.isRandomlyTicking; }
    public SoundType m_49962_(BlockState state) { return f_60439_.soundType; }
    /**
     * Always 0 here; Forge returns the light emission set in the state's properties.
     */
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return 0; }

    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return f_60439_.replaceable && (context.m_43722_().m_41619_() || !context.m_43722_().m_150930_(state.m_60734_().m_5456_()));
    }

    public static class Properties {
        boolean isRandomlyTicking, replaceable;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() { return new Properties(); }

        /**
         * Every setter except the sound, random-tick and replaceable ones ignores its argument and
         * only returns this; the game stores each setting.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60966_() { return this; }
        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties m_60910_() { return this; }
        public Properties m_60955_() { return this; }
        public Properties m_60977_() { this.isRandomlyTicking = true; return this; }
        public Properties m_278166_(PushReaction pushReaction) { return this; }
        public Properties m_278183_() { return this; }
        public Properties m_280170_() { this.replaceable = true; return this; }
        public Properties m_280658_(NoteBlockInstrument instrument) { return this; }
    }
}
