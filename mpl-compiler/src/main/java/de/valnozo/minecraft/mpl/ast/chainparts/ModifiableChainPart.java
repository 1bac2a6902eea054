/*
 * Holds the mode, conditional, redstone requirement and optional predecessor for chain parts that
 * take modifiers, and fills any modifier value left null with a default at construction. Lombok's
 * @Data generates the remaining accessors, equals, hashCode and toString from these fields.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import com.google.common.base.Preconditions;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public abstract class ModifiableChainPart implements Modifiable, ChainPart {

  @Getter
  @Nonnull
  protected Mode mode;
  @Nonnull
  protected Conditional conditional;
  protected boolean needsRedstone;

  @Getter
  @Setter
  protected @Nullable Dependable previous;

  public ModifiableChainPart(ExtendedModifiable modifier) {
    this(modifier, null);
  }

  /**
   * Example: a modifier with mode CHAIN and no redstone value yields needsRedstone false, and any
   * other resolved mode yields true; an explicit needsRedstone from the modifier always wins over
   * this default.
   */
  public ModifiableChainPart(ExtendedModifiable modifier, @Nullable Dependable previous) {
    Mode mode = modifier.getMode();
    Conditional conditional = modifier.getConditional();
    Boolean needsRedstone = modifier.getNeedsRedstone();
    // Resolve the mode before needsRedstone, because the needsRedstone default below reads
    // this.mode and not the raw modifier value.
    this.mode = mode != null ? mode : Mode.DEFAULT;
    this.conditional = conditional != null ? conditional : Conditional.DEFAULT;
    if (needsRedstone != null) {
      this.needsRedstone = needsRedstone;
    }
    else {
      this.needsRedstone = this.mode != Mode.CHAIN;
    }
    this.previous = previous;
  }

  @Nonnull
  public Conditional getConditional() {
    return conditional;
  }

  /**
   * Rejects null with a NullPointerException, so getConditional and isConditional can dereference
   * the field without further checks.
   */
  public void setConditional(Conditional conditional) {
    this.conditional = Preconditions.checkNotNull(conditional, "conditional == null!");
  }

  @Nonnull
  @Override
  public Boolean isConditional() {
    return getConditional().isConditional();
  }

  @Nonnull
  @Override
  public Boolean getNeedsRedstone() {
    return needsRedstone;
  }

}
