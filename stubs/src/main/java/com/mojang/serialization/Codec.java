// Stand-in for Mojang's DataFixerUpper Codec (only carried as a marker type).
package com.mojang.serialization;

public interface Codec<A> {
}
