// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11787_ = register("entity.cat.death");
    public static final SoundEvent f_11791_ = register("entity.cat.hurt");
    public static final SoundEvent f_11792_ = register("entity.cat.ambient");
    public static final SoundEvent f_11986_ = register("entity.item.pickup");
    public static final SoundEvent f_144243_ = register("entity.player.jump");

    /**
     * Only builds the event; Minecraft also adds it to the sound registry.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
