package de.valnozo.minecraft.mpl.blocks;

import de.valnozo.minecraft.coordinate.Coordinate3D;

import lombok.Getter;

/**
 * A block of a compilation, at its position relative to the origin.
 */
@Getter
public abstract class MplBlock {
  private final Coordinate3D coordinate;

  protected MplBlock(Coordinate3D coordinate) {
    this.coordinate = coordinate;
  }
}
