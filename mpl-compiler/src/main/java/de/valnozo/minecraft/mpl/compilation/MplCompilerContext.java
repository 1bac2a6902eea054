package de.valnozo.minecraft.mpl.compilation;

import de.valnozo.minecraft.mpl.version.MinecraftVersion;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * What one compilation is for, and the errors it has found so far.
 */
@Getter
public class MplCompilerContext {
  private final MinecraftVersion version;
  private final CompilerOptions options;
  private final List<CompilerException> errors = new ArrayList<>();

  public MplCompilerContext(MinecraftVersion version, CompilerOptions options) {
    this.version = version;
    this.options = options;
  }

  public void addError(CompilerException error) {
    errors.add(error);
  }
}
