package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code waitfor E}: the chain goes on when E is notified.
 */
@Getter
public class MplWaitfor extends ModifiableChainPart {
  private final String event;
  private final MplSource source;

  public MplWaitfor(String event, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.event = event;
    this.source = source;
  }
}
