/**
 * Makes non-null the default for parameters and return values in this package.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.galdaria.papercraft_magic_decoration.compat.ponder;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
