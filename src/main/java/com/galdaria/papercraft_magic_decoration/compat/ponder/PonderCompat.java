/*
 * Checks at startup whether the Ponder mod is loaded and, if it is, writes one info line; it
 * registers nothing either way.
 */
package com.galdaria.papercraft_magic_decoration.compat.ponder;

import com.galdaria.papercraft_magic_decoration.PaperKiteManor;

import net.minecraftforge.fml.ModList;

/**
 * Hook for the Ponder mod; does nothing unless Ponder is loaded.
 */
public final class PonderCompat {
	public static void init() {
		// Returning early here keeps the log quiet when Ponder is absent.
		if (!ModList.get().isLoaded("ponder")) return;
		// The mod has no Ponder scenes yet (compat.ponder.init is empty), so there is nothing to register.
		PaperKiteManor.LOGGER.info("Ponder is loaded; no scenes to register");
	}
}
