package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import lombok.Getter;

/**
 * {@code breakpoint}: tells the players where it stands and waits until one of them continues.
 */
@Getter
public class MplBreakpoint extends ModifiableChainPart {
  private final String message;

  public MplBreakpoint(String message, ModifierBuffer modifier, Dependable previous) {
    super(modifier, previous);
    this.message = message;
  }
}
