/*
 * Lets callers turn an entity's shoot flag on or off.
 */
package com.galdaria.papercraft_magic_decoration.api.entity;

public interface IShooterEntity {
  void setShoot(boolean shoot);
}
