package de.valnozo.minecraft.mpl.ast;

/**
 * {@code REMOTE}: a process placed in its own rows and started through its marker. {@code INLINE}:
 * the top-level chain of a script file.
 */
public enum ProcessType {
  REMOTE, INLINE;
}
