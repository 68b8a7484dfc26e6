/*
 * Turns a Vector2i into one long and back.
 */
package com.galdaria.papercraft_magic_decoration.utils;

import org.joml.Vector2i;

/**
 * Packs a Vector2i into one long: x in the high 32 bits, y in the low 32 bits.
 */
public class Vector2iCodec {
    public static long encode(Vector2i vector) {
        // The mask stops a negative y from sign-extending over x. For example, x=1 and y=-1 encode
        // to 0x00000001FFFFFFFF.
        return ((long) vector.x() << 32) | (vector.y() & 0xFFFFFFFFL);
    }

    public static Vector2i decode(long value) {
        // The arithmetic shift keeps the sign of x, and the int cast keeps the low 32 bits as y.
        return new Vector2i((int) (value >> 32), (int) value);
    }
}
