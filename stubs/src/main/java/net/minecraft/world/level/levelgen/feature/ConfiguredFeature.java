// Stand-in for Minecraft's ConfiguredFeature (only named as a type here).
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {
}
