package de.valnozo.minecraft.mpl.compilation;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Orientation3D;
import de.valnozo.minecraft.mpl.blocks.MplBlock;

import java.util.Map;

import lombok.Getter;

/**
 * The blocks of a compilation, relative to the origin, and the orientation they were laid out in.
 */
@Getter
public class MplCompilationResult {
  private final Orientation3D orientation;
  private final Map<Coordinate3D, MplBlock> blocks;

  public MplCompilationResult(Orientation3D orientation, Map<Coordinate3D, MplBlock> blocks) {
    this.orientation = orientation;
    this.blocks = blocks;
  }
}
