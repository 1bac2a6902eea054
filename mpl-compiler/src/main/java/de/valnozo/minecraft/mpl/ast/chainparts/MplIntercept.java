package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import lombok.Getter;

/**
 * {@code intercept E}: takes the place of E's marker until the chain goes on.
 */
@Getter
public class MplIntercept extends ModifiableChainPart {
  private final String event;
  private final MplSource source;

  public MplIntercept(String event, ExtendedModifiable modifier, MplSource source) {
    super(modifier);
    this.event = event;
    this.source = source;
  }
}
