package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.commands.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

/**
 * This builder follows the same value-or-builder pattern as MplBreakpointBuilder, and the last
 * with-call for a property wins.
 */
public class MplCommandBuilder implements Builder<MplCommand>, Cloneable {
  protected MplCommandBuilder self;

  protected String commandValue;
  protected boolean isCommandSet;
  protected Builder<String> commandBuilder;

  protected ModifierBuffer modifierValue;
  protected boolean isModifierSet;
  protected Builder<ModifierBuffer> modifierBuilder;

  protected Mode modeValue;
  protected boolean isModeSet;
  protected Builder<Mode> modeBuilder;

  protected Conditional conditionalValue;
  protected boolean isConditionalSet;
  protected Builder<Conditional> conditionalBuilder;

  protected boolean needsRedstoneValue;
  protected boolean isNeedsRedstoneSet;
  protected Builder<Boolean> needsRedstoneBuilder;

  protected Dependable previousValue;
  protected boolean isPreviousSet;
  protected Builder<Dependable> previousBuilder;

  public MplCommandBuilder() {
    self = this;
  }

  public MplCommandBuilder withCommand(String value) {
    this.commandValue = value;
    isCommandSet = true;
    return self;
  }

  public MplCommandBuilder withCommand(Builder<String> builder) {
    this.commandBuilder = builder;
    isCommandSet = false;
    return self;
  }

  public MplCommandBuilder withModifier(ModifierBuffer value) {
    this.modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplCommandBuilder withModifier(Builder<ModifierBuffer> builder) {
    this.modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplCommandBuilder withMode(Mode value) {
    this.modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplCommandBuilder withMode(Builder<Mode> builder) {
    this.modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplCommandBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplCommandBuilder withConditional(Builder<Conditional> builder) {
    this.conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplCommandBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplCommandBuilder withNeedsRedstone(Builder<Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  public MplCommandBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplCommandBuilder withPrevious(Builder<Dependable> builder) {
    this.previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      MplCommandBuilder result = (MplCommandBuilder) super.clone();
      // The clone is shallow, so nested builders are shared. Repointing self keeps chained
      // with-calls on the copy from returning the original.
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage()); // NOSONAR
    }
  }

  public MplCommandBuilder but() {
    return (MplCommandBuilder) clone();
  }

  @Override
  public MplCommand build() {
    try {
      String _command;
      // A direct value takes precedence only while its flag is set. A null builder falls back to
      // any earlier direct value.
      if (isCommandSet != true && commandBuilder != null) {
        _command = commandBuilder.build();
      } else {
        _command = commandValue;
      }
      ModifierBuffer _modifier;
      if (isModifierSet != true && modifierBuilder != null) {
        _modifier = modifierBuilder.build();
      } else {
        _modifier = modifierValue;
      }
      // Only command and modifier go through the constructor. Mode, conditional, needsRedstone and
      // previous are applied afterwards by setters, which override the constructor's values.
      MplCommand result = new MplCommand(_command, _modifier);
      if (isModeSet) {
        result.setMode(modeValue);
      } else if (modeBuilder != null) {
        result.setMode(modeBuilder.build());
      }
      if (isConditionalSet) {
        result.setConditional(conditionalValue);
      } else if (conditionalBuilder != null) {
        result.setConditional(conditionalBuilder.build());
      }
      // An explicit false is still applied, because the flag and not the value decides.
      if (isNeedsRedstoneSet) {
        result.setNeedsRedstone(needsRedstoneValue);
      } else if (needsRedstoneBuilder != null) {
        result.setNeedsRedstone(needsRedstoneBuilder.build());
      }
      // Previous is set last. If neither a value nor a builder was given, the part keeps whatever
      // previous the constructor left.
      if (isPreviousSet) {
        result.setPrevious(previousValue);
      } else if (previousBuilder != null) {
        result.setPrevious(previousBuilder.build());
      }
      return result;
    } catch (RuntimeException ex) { // NOSONAR
      // Checked exceptions from nested builders are wrapped in UndeclaredThrowableException, while
      // unchecked ones are rethrown unchanged.
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
