package de.valnozo.minecraft.mpl.compilation;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class CompilerOptions {
  public enum CompilerOption {
    /** Rows two apart along C instead of next to each other along B. */
    DEBUG,
    /** Segments are started through a transmitter block before their entry. */
    TRANSMITTER;
  }

  private final Set<CompilerOption> options = EnumSet.noneOf(CompilerOption.class);

  public CompilerOptions(CompilerOption... options) {
    this.options.addAll(Arrays.asList(options));
  }

  public boolean hasOption(CompilerOption option) {
    return options.contains(option);
  }
}
