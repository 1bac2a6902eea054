/*
 * One chain of a program: a named process, install, uninstall or the chain of a script. When
 * repeating is set, the compiler starts its first segment with a repeating block and leaves out
 * the closing notify. Type INLINE makes that first segment run as soon as it is placed. getParent
 * returns null because it is the outermost buffer. setChainParts copies into a new list, while
 * tags are stored as given.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.program;

import de.valnozo.commons.Named;
import de.valnozo.minecraft.mpl.ast.ProcessType;
import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.interpretation.ChainPartBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import lombok.Getter;

/**
 * A process, install, uninstall or the chain of a script; only a process has a name.
 */
@Getter
public class MplProcess implements Named, ChainPartBuffer {
  private final @Nullable String name;
  private final boolean repeating;
  private final ProcessType type;
  private final Collection<String> tags;
  private final MplSource source;
  private List<ChainPart> chainParts = new ArrayList<>();

  public MplProcess(@Nullable String name, boolean repeating, ProcessType type,
      Collection<String> tags, MplSource source) {
    this.name = name;
    this.repeating = repeating;
    this.type = type;
    this.tags = tags;
    this.source = source;
  }

  public void setChainParts(Collection<? extends ChainPart> chainParts) {
    this.chainParts = new ArrayList<>(chainParts);
  }

  @Override
  public ChainPartBuffer getParent() {
    return null;
  }
}
