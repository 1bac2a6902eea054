/*
 * An empty position inside the bounding box of a compilation's blocks.
 */
package de.valnozo.minecraft.mpl.blocks;

import de.valnozo.minecraft.coordinate.Coordinate3D;

public class AirBlock extends MplBlock {
  public AirBlock(Coordinate3D coordinate) {
    super(coordinate);
  }
}
