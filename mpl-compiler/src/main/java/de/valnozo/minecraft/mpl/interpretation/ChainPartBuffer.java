package de.valnozo.minecraft.mpl.interpretation;

import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A part that holds a chain of its own, nested in its parent. The interpreter adds each part to the
 * innermost buffer.
 */
public interface ChainPartBuffer {
  @Nullable
  ChainPartBuffer getParent();

  /**
   * The chain that parts are added to now.
   */
  List<ChainPart> getChainParts();
}
