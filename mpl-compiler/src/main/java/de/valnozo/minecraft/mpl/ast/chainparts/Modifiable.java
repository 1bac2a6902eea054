/*
 * Block settings that Command.setModifier copies: mode, conditional flag and redstone need.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.commands.Mode;

public interface Modifiable {
  Mode getMode();

  Boolean isConditional();

  Boolean getNeedsRedstone();
}
