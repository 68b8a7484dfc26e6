package com.galdaria.papercraft_magic_decoration.api.blockentity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface ISmeltable {
  /**
   * @return {@code true} if the flip action was applied; {@code false} otherwise.
   */
  default boolean onFlip(final Level level, final LivingEntity user) {
    return false;
  }

  void updateLitLevel(final Level level);

  boolean hasLitSource(final Level level);
}
