/*
 * Gives each kind of command block its block id; the compiler's testforblock checks use that id.
 */
package de.valnozo.minecraft.mpl.commands;

/**
 * The three kinds of command block.
 */
public enum Mode {
  IMPULSE("command_block"),
  CHAIN("chain_command_block"),
  REPEAT("repeating_command_block");

  public static final Mode DEFAULT = CHAIN;

  private final String stringBlockId;

  private Mode(String stringBlockId) {
    this.stringBlockId = stringBlockId;
  }

  public String getStringBlockId() {
    return stringBlockId;
  }
}
