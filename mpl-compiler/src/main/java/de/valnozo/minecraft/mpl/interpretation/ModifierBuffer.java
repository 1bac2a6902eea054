package de.valnozo.minecraft.mpl.interpretation;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;

import lombok.Getter;
import lombok.Setter;

import org.antlr.v4.runtime.Token;

/**
 * The modifiers of one part as written; a value not written stays null. The tokens tell where each
 * was written, for error messages.
 */
@Getter
@Setter
public class ModifierBuffer implements ExtendedModifiable {
  private Mode mode;
  private Conditional conditional;
  private Boolean needsRedstone;
  private Token modeToken;
  private Token conditionalToken;
  private Token needsRedstoneToken;

  @Override
  public Boolean isConditional() {
    return conditional != null && conditional.isConditional();
  }
}
