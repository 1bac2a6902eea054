/*
 * Assembles MplCall objects step by step, holding each property either as a direct value or as a
 * nested Builder that is asked for the value only when build() runs. The with-methods record one
 * of the two and return self so calls can be chained. build() first resolves process, modifier and
 * source for the MplCall constructor, then applies mode, conditional, needsRedstone and previous
 * through setters. but() copies the builder so one configured template can yield several variants.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplCallBuilder implements Builder<MplCall>, Cloneable {

  /**
   * Returned by every with-method for chaining; clone() repoints it at the copy, otherwise
   * with-methods called on the copy would change and return the original.
   */
  protected MplCallBuilder self = this;

  /**
   * Each property has three fields: the value, a flag saying the value was given directly, and a
   * builder consulted only while that flag is false.
   */
  protected String processValue;
  protected boolean isProcessSet;
  protected Builder<? extends String> processBuilder;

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

  public MplCallBuilder withProcess(String value) {
    processValue = value;
    isProcessSet = true;
    return self;
  }

  /**
   * Clears the flag but keeps any earlier value, so the builder takes over; a later
   * withProcess(String) sets the flag again and the value wins, so the last call decides. With a
   * null builder, build() falls back to the stored value.
   */
  public MplCallBuilder withProcess(Builder<? extends String> builder) {
    processBuilder = builder;
    isProcessSet = false;
    return self;
  }

  public MplCallBuilder withModifier(ExtendedModifiable value) {
    modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplCallBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
    modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplCallBuilder withSource(MplSource value) {
    sourceValue = value;
    isSourceSet = true;
    return self;
  }

  public MplCallBuilder withSource(Builder<? extends MplSource> builder) {
    sourceBuilder = builder;
    isSourceSet = false;
    return self;
  }

  public MplCallBuilder withMode(Mode value) {
    modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplCallBuilder withMode(Builder<? extends Mode> builder) {
    modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplCallBuilder withConditional(Conditional value) {
    conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplCallBuilder withConditional(Builder<? extends Conditional> builder) {
    conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplCallBuilder withNeedsRedstone(boolean value) {
    needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplCallBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  public MplCallBuilder withPrevious(Dependable value) {
    previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplCallBuilder withPrevious(Builder<? extends Dependable> builder) {
    previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      final MplCallBuilder result = (MplCallBuilder) super.clone();
      result.self = result;
      return result;
    } catch (final CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  public MplCallBuilder but() {
    return (MplCallBuilder) clone();
  }

  @Override
  public MplCall build() {
    try {
      final String process;
      // Constructor arguments fall back to the stored value when no builder applies, so a fresh
      // builder produces new MplCall(null, null, null).
      if (!isProcessSet && processBuilder != null) {
        process = processBuilder.build();
      } else {
        process = processValue;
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
      final MplCall result = new MplCall(process, modifier, source);

      // Unlike the constructor arguments, a setter runs only when a value or builder was supplied,
      // so an untouched property keeps whatever the MplCall constructor gave it.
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
