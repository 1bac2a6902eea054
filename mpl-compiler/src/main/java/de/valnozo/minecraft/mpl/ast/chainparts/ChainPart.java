package de.valnozo.minecraft.mpl.ast.chainparts;

/**
 * One element of a chain: a command, a control statement or a nested block.
 */
public interface ChainPart {
}
