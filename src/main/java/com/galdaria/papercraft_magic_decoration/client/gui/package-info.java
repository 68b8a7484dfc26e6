/**
 * Makes parameters and method returns in this screen package non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
package com.galdaria.papercraft_magic_decoration.client.gui;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
