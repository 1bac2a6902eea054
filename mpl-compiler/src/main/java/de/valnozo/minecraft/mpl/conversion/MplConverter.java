/*
 * Contract for writing a compilation result to an output stream, given a command prefix and target
 * MinecraftVersion, failing with IOException.
 */
package de.valnozo.minecraft.mpl.conversion;

import de.valnozo.minecraft.mpl.compilation.MplCompilationResult;
import de.valnozo.minecraft.mpl.version.MinecraftVersion;

import java.io.IOException;
import java.io.OutputStream;

public interface MplConverter {
  void write(MplCompilationResult compilation, String commandPrefix, OutputStream out,
      MinecraftVersion version) throws IOException;
}
