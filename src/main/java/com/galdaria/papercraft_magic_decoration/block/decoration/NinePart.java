/*
 * Names the nine cells of a three-by-three structure for use as block-state values. Each constant
 * carries its offset from the middle cell and serializes as the lowercase string it was given.
 */
package com.galdaria.papercraft_magic_decoration.block.decoration;

import net.minecraft.util.StringRepresentable;

/**
 * The nine cells of a 3x3 block; posX and posY are the x and z offsets from the center.
 */
public enum NinePart implements StringRepresentable {
    CENTER("center", 0, 0),
    NORTH("north", 0, -1),
    NORTH_EAST("north_east", 1, -1),
    EAST("east", 1, 0),
    SOUTH_EAST("south_east", 1, 1),
    SOUTH("south", 0, 1),
    SOUTH_WEST("south_west", -1, 1),
    WEST("west", -1, 0),
    NORTH_WEST("north_west", -1, -1);

    private final String name;
    private final int posX;
    private final int posY;

    NinePart(String name, int posX, int posY) {
        this.name = name;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Subtracting posX from a cell's x and posY from its z gives the center cell; CENTER is the
     * only part with both at 0.
     */
    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
