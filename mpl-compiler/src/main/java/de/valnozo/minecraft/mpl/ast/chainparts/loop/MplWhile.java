/*
 * Holds one loop and collects its body as a ChainPartBuffer, linked back to its parent buffer.
 * When condition is null, the compiler loops the body on itself, and not and trailing then change
 * no block. Otherwise trailing runs the body once before the first check, and not swaps which
 * outcome repeats the loop. label may be null. setChainParts copies into a new list.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.ModifiableChainPart;
import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.interpretation.ChainPartBuffer;
import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;

/**
 * A loop: {@code while [not]: /c repeat {...}}, {@code repeat {...} while [not]: /c} (trailing)
 * or {@code repeat {...}} (no condition).
 */
@Getter
public class MplWhile extends ModifiableChainPart implements ChainPartBuffer {
  private final ChainPartBuffer parent;
  private final @Nullable String label;
  private final boolean not;
  private final boolean trailing;
  private final @Nullable String condition;
  private final MplSource source;
  private List<ChainPart> chainParts = new ArrayList<>();

  public MplWhile(ChainPartBuffer parent, @Nullable String label, boolean not, boolean trailing,
      @Nullable String condition, MplSource source) {
    super(new ModifierBuffer());
    this.parent = parent;
    this.label = label;
    this.not = not;
    this.trailing = trailing;
    this.condition = condition;
    this.source = source;
  }

  public void setChainParts(Collection<? extends ChainPart> chainParts) {
    this.chainParts = new ArrayList<>(chainParts);
  }
}
