package de.valnozo.minecraft.mpl.blocks;

import de.valnozo.minecraft.coordinate.Coordinate3D;

/**
 * The block before a segment's entry: a redstone block placed here starts the segment.
 */
public class Transmitter extends MplBlock {
  public Transmitter(Coordinate3D coordinate) {
    super(coordinate);
  }
}
