package de.valnozo.minecraft.mpl.ast;

/**
 * Whether a part runs only after the part before it succeeded ({@code CONDITIONAL}) or failed
 * ({@code INVERT}).
 */
public enum Conditional {
  UNCONDITIONAL, CONDITIONAL, INVERT;

  public static final Conditional DEFAULT = UNCONDITIONAL;

  public boolean isConditional() {
    return this != UNCONDITIONAL;
  }
}
