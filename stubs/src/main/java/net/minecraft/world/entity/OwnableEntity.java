// Stand-in for Minecraft's OwnableEntity.
package net.minecraft.world.entity;

/**
 * Declares nothing here, while Minecraft's interface requires getOwnerUUID.
 */
public interface OwnableEntity {
}
