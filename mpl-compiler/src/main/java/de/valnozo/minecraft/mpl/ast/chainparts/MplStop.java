package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code stop [P]}: without a name, the process it stands in.
 */
@Getter
public class MplStop extends ModifiableChainPart implements Dependable {
  private final String selector;
  private final MplSource source;

  public MplStop(String selector, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.selector = selector;
    this.source = source;
  }
}
