/*
 * One error with its location: the message is prefixed with the path and line number, as in
 * "main.mpl:4: Unknown process: p".
 */
package de.valnozo.minecraft.mpl.compilation;

import lombok.Getter;

/**
 * One error of a compilation, at its source.
 */
@Getter
public class CompilerException extends Exception {
  private static final long serialVersionUID = 1L;

  private final MplSource source;

  public CompilerException(MplSource source, String message) {
    super(source.file.getPath() + ":" + source.getLineNumber() + ": " + message);
    this.source = source;
  }
}
