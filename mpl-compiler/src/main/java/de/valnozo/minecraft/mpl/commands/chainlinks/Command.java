/*
 * Mutable content of one command block; the compiler adjusts mode, conditional flag and text after
 * creation, and replaces position placeholders in the text once the blocks are placed.
 */
package de.valnozo.minecraft.mpl.commands.chainlinks;

import de.valnozo.minecraft.mpl.ast.chainparts.Modifiable;
import de.valnozo.minecraft.mpl.commands.Mode;

import lombok.Getter;
import lombok.Setter;

/**
 * The content of one command block.
 */
@Getter
@Setter
public class Command {
  private String command;
  private Mode mode;
  private boolean conditional;
  private boolean needsRedstone;

  public Command(String command, Mode mode, boolean conditional, boolean needsRedstone) {
    this.command = command;
    this.mode = mode;
    this.conditional = conditional;
    this.needsRedstone = needsRedstone;
  }

  /**
   * Takes mode, conditional and needsRedstone from the modifiable.
   */
  public void setModifier(Modifiable modifier) {
    // Both Boolean getters must return non-null values, since they are unboxed into primitive
    // fields.
    mode = modifier.getMode();
    conditional = modifier.isConditional();
    needsRedstone = modifier.getNeedsRedstone();
  }
}
