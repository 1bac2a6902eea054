/*
 * Selector of the process that a start part triggers, with its source position for error messages;
 * the compiler checks the name against the program's processes.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code start P}.
 */
@Getter
public class MplStart extends ModifiableChainPart implements Dependable {
  private final String selector;
  private final MplSource source;

  public MplStart(String selector, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.selector = selector;
    this.source = source;
  }
}
