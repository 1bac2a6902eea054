/*
 * Subclass of InternalCommand; the mode constructor passes an empty command string, and the
 * no-argument form uses the superclass default.
 */
package de.valnozo.minecraft.mpl.commands.chainlinks;

import de.valnozo.minecraft.mpl.commands.Mode;

public class NoOperationCommand extends InternalCommand {
  public NoOperationCommand() {
    super();
  }
  
  public NoOperationCommand(Mode mode) {
    super("", mode);
  }
}
