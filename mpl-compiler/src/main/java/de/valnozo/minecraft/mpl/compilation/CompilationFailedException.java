package de.valnozo.minecraft.mpl.compilation;

import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * All errors of a compilation; the message lists each as {@code file:line: message}.
 */
@Getter
public class CompilationFailedException extends Exception {
  private static final long serialVersionUID = 1L;

  private final List<CompilerException> errors;

  public CompilationFailedException(List<CompilerException> errors) {
    super(errors.stream().map(Exception::getMessage).collect(Collectors.joining("\n")));
    this.errors = errors;
  }
}
