/*
 * Assembles MplCommand objects from properties collected through chained with-calls, each given as
 * a direct value or as a nested Builder evaluated lazily. build() resolves the command, modifier
 * and source for the MplCommand constructor, then sets mode, conditional, needsRedstone and
 * previous only if they were supplied. Copies made with but() start from the same settings and can
 * then diverge.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplCommandBuilder implements Builder<MplCommand>, Cloneable {

  /**
   * Every with-method returns this reference, and clone() resets it on the copy so chaining
   * continues on the copy.
   */
  protected MplCommandBuilder self = this;

  protected String commandValue;
  protected boolean isCommandSet;
  protected Builder<? extends String> commandBuilder;

  protected ExtendedModifiable modifierValue;
  protected boolean isModifierSet;
  protected Builder<? extends ExtendedModifiable> modifierBuilder;

  protected MplSource sourceValue;
  protected boolean isSourceSet;
  protected Builder<? extends MplSource> sourceBuilder;

  protected Mode modeValue;
  protected boolean isModeSet;
  protected Builder<? extends Mode> modeBuilder;

  protected Conditional conditionalValue;
  protected boolean isConditionalSet;
  protected Builder<? extends Conditional> conditionalBuilder;

  protected boolean needsRedstoneValue;
  protected boolean isNeedsRedstoneSet;
  protected Builder<? extends Boolean> needsRedstoneBuilder;

  protected Dependable previousValue;
  protected boolean isPreviousSet;
  protected Builder<? extends Dependable> previousBuilder;

  public MplCommandBuilder withCommand(String value) {
    commandValue = value;
    isCommandSet = true;
    return self;
  }

  /**
   * The previous commandValue stays stored; while the flag is false a non-null builder is used,
   * and a later withCommand(String) makes the direct value win again.
   */
  public MplCommandBuilder withCommand(Builder<? extends String> builder) {
    commandBuilder = builder;
    isCommandSet = false;
    return self;
  }

  public MplCommandBuilder withModifier(ExtendedModifiable value) {
    modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplCommandBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
    modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplCommandBuilder withSource(MplSource value) {
    sourceValue = value;
    isSourceSet = true;
    return self;
  }

  public MplCommandBuilder withSource(Builder<? extends MplSource> builder) {
    sourceBuilder = builder;
    isSourceSet = false;
    return self;
  }

  public MplCommandBuilder withMode(Mode value) {
    modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplCommandBuilder withMode(Builder<? extends Mode> builder) {
    modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplCommandBuilder withConditional(Conditional value) {
    conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplCommandBuilder withConditional(Builder<? extends Conditional> builder) {
    conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplCommandBuilder withNeedsRedstone(boolean value) {
    needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplCommandBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  public MplCommandBuilder withPrevious(Dependable value) {
    previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplCommandBuilder withPrevious(Builder<? extends Dependable> builder) {
    previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  /**
   * Shallow copy: both builders then point at the same nested builders and value objects.
   */
  @Override
  public Object clone() {
    try {
      final MplCommandBuilder result = (MplCommandBuilder) super.clone();
      result.self = result;
      return result;
    } catch (final CloneNotSupportedException e) {
      // Cannot occur because the class implements Cloneable, so it is raised as an internal error
      // instead of being declared.
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * Lets a caller set shared properties once and derive variants, e.g. but().withCommand(...) per
   * command, without altering the template.
   */
  public MplCommandBuilder but() {
    return (MplCommandBuilder) clone();
  }

  /**
   * Nested builders run again on every call, so each MplCommand gets freshly built parts while
   * directly set values are the same objects each time.
   */
  @Override
  public MplCommand build() {
    try {
      final String command;
      // Nested builders are called in a fixed order: command, modifier and source before
      // construction, then mode, conditional, needsRedstone and previous.
      if (!isCommandSet && commandBuilder != null) {
        command = commandBuilder.build();
      } else {
        command = commandValue;
      }
      final ExtendedModifiable modifier;
      if (!isModifierSet && modifierBuilder != null) {
        modifier = modifierBuilder.build();
      } else {
        modifier = modifierValue;
      }
      final MplSource source;
      if (!isSourceSet && sourceBuilder != null) {
        source = sourceBuilder.build();
      } else {
        source = sourceValue;
      }
      final MplCommand result = new MplCommand(command, modifier, source);

      // A property with neither a value nor a builder is skipped, leaving the constructor's
      // default in place.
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

      if (isNeedsRedstoneSet) {
        result.setNeedsRedstone(needsRedstoneValue);
      } else if (needsRedstoneBuilder != null) {
        result.setNeedsRedstone(needsRedstoneBuilder.build());
      }

      if (isPreviousSet) {
        result.setPrevious(previousValue);
      } else if (previousBuilder != null) {
        result.setPrevious(previousBuilder.build());
      }
      return result;
    } catch (final RuntimeException ex) {
      throw ex;
    } catch (final Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }

}
