package de.valnozo.minecraft.mpl.ast.chainparts;

/**
 * {@code skip}: an empty chain block.
 */
public class MplSkip implements ChainPart {
}
