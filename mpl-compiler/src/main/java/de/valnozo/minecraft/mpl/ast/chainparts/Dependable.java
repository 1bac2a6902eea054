package de.valnozo.minecraft.mpl.ast.chainparts;

/**
 * A part that a following conditional or invert part may depend on.
 */
public interface Dependable extends ChainPart {
}
