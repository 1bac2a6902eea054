package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.ast.chainparts.ModifiableChainPart;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import javax.annotation.Nullable;

import lombok.Getter;

/**
 * {@code continue [label]} of the innermost loop, or of the loop with that label.
 */
@Getter
public class MplContinue extends ModifiableChainPart {
  private final @Nullable String label;
  private final MplWhile loop;
  private final MplSource source;

  public MplContinue(@Nullable String label, MplWhile loop, ExtendedModifiable modifier,
      MplSource source) {
    super(modifier);
    this.label = label;
    this.loop = loop;
    this.source = source;
  }
}
