package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code call P}: starts the process and waits for it.
 */
@Getter
public class MplCall extends ModifiableChainPart {
  private final String process;
  private final MplSource source;

  public MplCall(String process, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.process = process;
    this.source = source;
  }
}
