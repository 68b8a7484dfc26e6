/*
 * Base mob effect fixed to the beneficial category, with only its colour chosen by the caller; it
 * adds no behaviour of its own.
 */
package com.galdaria.papercraft_magic_decoration.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Beneficial effect of the given colour; subclasses choose when and what their tick does.
 */
public class BaseEffect extends MobEffect {
    public BaseEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }
}
