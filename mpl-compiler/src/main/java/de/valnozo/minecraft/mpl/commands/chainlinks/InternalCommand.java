package de.valnozo.minecraft.mpl.commands.chainlinks;

import de.valnozo.minecraft.mpl.commands.Mode;

/**
 * A command that the compiler writes, not the program. Only chain blocks run without redstone.
 */
public class InternalCommand extends Command {
  public InternalCommand() {
    this("", Mode.CHAIN);
  }

  public InternalCommand(String command, Mode mode) {
    super(command, mode, false, mode != Mode.CHAIN);
  }

  public InternalCommand(String command, boolean conditional) {
    super(command, Mode.CHAIN, conditional, false);
  }
}
