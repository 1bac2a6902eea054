/*
 * Fluent builder that assembles an MplBreakpoint from six properties, each given either as a
 * direct value or as a nested Builder that is evaluated lazily in build. Each property keeps a
 * value field, a flag that is true once a direct value was given, and a builder field, and the
 * last with call for a property decides which source is used. Message, modifier and previous feed
 * the constructor, while mode, conditional and needsRedstone are applied afterwards through
 * setters.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplBreakpointBuilder implements Builder<MplBreakpoint>, Cloneable {
  /**
   * Every with method returns this field, and clone repoints it so that a copied builder returns
   * itself rather than the original.
   */
  protected MplBreakpointBuilder self;

  protected String messageValue;
  protected boolean isMessageSet;
  protected Builder<String> messageBuilder;

  protected ModifierBuffer modifierValue;
  protected boolean isModifierSet;
  protected Builder<ModifierBuffer> modifierBuilder;

  protected Dependable previousValue;
  protected boolean isPreviousSet;
  protected Builder<Dependable> previousBuilder;

  protected Mode modeValue;
  protected boolean isModeSet;
  protected Builder<Mode> modeBuilder;

  protected Conditional conditionalValue;
  protected boolean isConditionalSet;
  protected Builder<Conditional> conditionalBuilder;

  protected boolean needsRedstoneValue;
  protected boolean isNeedsRedstoneSet;
  protected Builder<Boolean> needsRedstoneBuilder;

  public MplBreakpointBuilder() {
    self = this;
  }

  public MplBreakpointBuilder withMessage(String value) {
    this.messageValue = value;
    isMessageSet = true;
    return self;
  }

  /**
   * Clears the set flag but keeps messageValue, so a builder given after a value takes over;
   * calling the value overload again sets the flag and wins, although the builder stays stored.
   */
  public MplBreakpointBuilder withMessage(Builder<String> builder) {
    this.messageBuilder = builder;
    isMessageSet = false;
    return self;
  }

  public MplBreakpointBuilder withModifier(ModifierBuffer value) {
    this.modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplBreakpointBuilder withModifier(Builder<ModifierBuffer> builder) {
    this.modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplBreakpointBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplBreakpointBuilder withPrevious(Builder<Dependable> builder) {
    this.previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  public MplBreakpointBuilder withMode(Mode value) {
    this.modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplBreakpointBuilder withMode(Builder<Mode> builder) {
    this.modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplBreakpointBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplBreakpointBuilder withConditional(Builder<Conditional> builder) {
    this.conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplBreakpointBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplBreakpointBuilder withNeedsRedstone(Builder<Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      // Object.clone makes a shallow copy, so nested builders and values are shared with the
      // original and only self is rebound.
      MplBreakpointBuilder result = (MplBreakpointBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage()); // NOSONAR
    }
  }

  /**
   * Lets one configured builder serve as a template; for example, copy it and change only
   * withMessage to build a second breakpoint.
   */
  public MplBreakpointBuilder but() {
    return (MplBreakpointBuilder) clone();
  }

  @Override
  public MplBreakpoint build() {
    try {
      String _message;
      // If neither a value nor a builder was given, messageValue is still null and is passed to
      // the constructor as null.
      if (isMessageSet != true && messageBuilder != null) {
        _message = messageBuilder.build();
      } else {
        _message = messageValue;
      }
      ModifierBuffer _modifier;
      if (isModifierSet != true && modifierBuilder != null) {
        _modifier = modifierBuilder.build();
      } else {
        _modifier = modifierValue;
      }
      Dependable _previous;
      if (isPreviousSet != true && previousBuilder != null) {
        _previous = previousBuilder.build();
      } else {
        _previous = previousValue;
      }
      MplBreakpoint result = new MplBreakpoint(_message, _modifier, _previous);
      // These three properties are only overridden when a value or builder was supplied; otherwise
      // the values the constructor chose stay in place.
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
      return result;
    } catch (RuntimeException ex) { // NOSONAR
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
