// Stand-in for Minecraft's SoundType (volume and pitch; the sounds themselves are not played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56739_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56744_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56756_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_56762_ = new SoundType(1.0F, 1.0F);
    public static final SoundType f_271215_ = new SoundType(1.0F, 1.0F);
    private final float volume, pitch;

    /**
     * Only volume and pitch are taken here; the game's constructor also takes five sound events.
     */
    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }

    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
}
