package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code notify [E]}: without a name, the process it stands in.
 */
@Getter
public class MplNotify extends ModifiableChainPart {
  private final String event;
  private final MplSource source;

  public MplNotify(String event, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.event = event;
    this.source = source;
  }
}
