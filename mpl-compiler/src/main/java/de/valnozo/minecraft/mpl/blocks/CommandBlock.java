/*
 * Freezes a Command's settings into a placed block that faces the given direction. The values are
 * copied at construction, so later changes to the Command don't show. getNeedsRedstone is written
 * out next to the isNeedsRedstone getter that Lombok generates.
 */
package de.valnozo.minecraft.mpl.blocks;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Direction3D;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.commands.chainlinks.Command;

import lombok.Getter;

@Getter
public class CommandBlock extends MplBlock {
  private final Direction3D direction;
  private final Mode mode;
  private final boolean conditional;
  private final boolean needsRedstone;
  private final String command;

  public CommandBlock(Command command, Direction3D direction, Coordinate3D coordinate) {
    super(coordinate);
    this.direction = direction;
    this.mode = command.getMode();
    this.conditional = command.isConditional();
    this.needsRedstone = command.isNeedsRedstone();
    this.command = command.getCommand();
  }

  public boolean getNeedsRedstone() {
    return needsRedstone;
  }
}
