/*
 * Collects the parts of an if statement while they are added, then hands both branches to the
 * compiler. As a ChainPartBuffer it gives out getChainParts, which returns the then-list until
 * enterElse has been called and the else-list after that, so the order of calls fixes which branch
 * a part lands in. parent links back to the enclosing buffer. Both setters copy the given
 * collection into a fresh list. The compiler creates an else segment only when the else-list is
 * non-empty.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.interpretation.ChainPartBuffer;
import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * {@code if [not]: /condition then {...} else {...}}. Parts go to the then-chain until
 * {@link #enterElse()}.
 */
@Getter
@Setter
public class MplIf extends ModifiableChainPart implements ChainPartBuffer {
  private final ChainPartBuffer parent;
  private final boolean not;
  private final String condition;
  private final MplSource source;
  private List<ChainPart> thenParts = new ArrayList<>();
  private List<ChainPart> elseParts = new ArrayList<>();
  private boolean inElse;

  public MplIf(ChainPartBuffer parent, boolean not, String condition, MplSource source) {
    super(new ModifierBuffer());
    this.parent = parent;
    this.not = not;
    this.condition = condition;
    this.source = source;
  }

  public void setThenParts(Collection<ChainPart> thenParts) {
    this.thenParts = new ArrayList<>(thenParts);
  }

  public void setElseParts(Collection<ChainPart> elseParts) {
    this.elseParts = new ArrayList<>(elseParts);
  }

  public void enterElse() {
    inElse = true;
  }

  @Override
  public List<ChainPart> getChainParts() {
    return inElse ? elseParts : thenParts;
  }
}
