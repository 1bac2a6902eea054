/*
 * Adds the three-way Conditional, which separates inverted parts from plainly conditional ones.
 */
package de.valnozo.minecraft.mpl.ast;

import de.valnozo.minecraft.mpl.ast.chainparts.Modifiable;

public interface ExtendedModifiable extends Modifiable {
  Conditional getConditional();
}
