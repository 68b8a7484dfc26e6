/**
 * Makes parameters and method returns in the ponder init package non-null by default.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.galdaria.papercraft_magic_decoration.compat.ponder.init;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
