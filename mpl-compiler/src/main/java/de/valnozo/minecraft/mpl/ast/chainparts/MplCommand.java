/*
 * A command written in the program, kept with its source position; the compiler builds it through
 * CommandBuilder and applies the part's modifiers to that block.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * A command written in the program, {@code /...}.
 */
@Getter
public class MplCommand extends ModifiableChainPart implements Dependable {
  private final String command;
  private final MplSource source;

  public MplCommand(String command, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.command = command;
    this.source = source;
  }
}
