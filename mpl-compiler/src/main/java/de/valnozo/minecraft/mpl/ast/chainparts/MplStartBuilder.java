/*
 * Assembles MplStart objects from chained with-calls and produces them on demand via build(). Each
 * property is held as a plain value, a flag that is true when that plain value was supplied most
 * recently, and an optional nested builder that is evaluated lazily. Selector, modifier and source
 * become constructor arguments. Mode, conditional, needs-redstone and previous are passed to
 * setters after construction, each only if something was supplied. A shared template can be forked
 * with but() before its variants diverge.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplStartBuilder implements Builder<MplStart>, Cloneable {
  /**
   * The object handed back by each with-method. Kept as a field so clone() can point a copy at
   * itself; without that, chained calls on a copy would mutate the template.
   */
  protected MplStartBuilder self = this;

  protected String selectorValue;

  /**
   * Records which of the two withSelector overloads ran last. The builder overload resets it but
   * leaves selectorValue in place, so a later null builder makes the old string reappear.
   */
  protected boolean isSelectorSet;

  protected Builder<? extends String> selectorBuilder;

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

  public MplStartBuilder withSelector(String value) {
    this.selectorValue = value;
    isSelectorSet = true;
    return self;
  }

  /**
   * Deferred: the nested builder runs once per build(), not here, so its result reflects its state
   * at build time.
   */
  public MplStartBuilder withSelector(Builder<? extends String> builder) {
    this.selectorBuilder = builder;
    isSelectorSet = false;
    return self;
  }

  public MplStartBuilder withModifier(ExtendedModifiable value) {
    this.modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplStartBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
    this.modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplStartBuilder withSource(MplSource value) {
    this.sourceValue = value;
    isSourceSet = true;
    return self;
  }

  public MplStartBuilder withSource(Builder<? extends MplSource> builder) {
    this.sourceBuilder = builder;
    isSourceSet = false;
    return self;
  }

  public MplStartBuilder withMode(Mode value) {
    this.modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplStartBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplStartBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplStartBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplStartBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplStartBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  public MplStartBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplStartBuilder withPrevious(Builder<? extends Dependable> builder) {
    this.previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  /**
   * The copy is shallow. Values and nested builders are shared objects, while flags and references
   * are independent fields.
   */
  @Override
  public Object clone() {
    try {
      MplStartBuilder result = (MplStartBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // The Cloneable marker guarantees Object.clone() succeeds, so this branch is never taken.
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * For example, base.but().withSelector(s) leaves base's selector untouched, because the call
   * runs on the copy.
   */
  public MplStartBuilder but() {
    return (MplStartBuilder) clone();
  }

  @Override
  public MplStart build() {
    try {
      String selector;
      // The nested builder is used only when the plain value was not the latest input and a
      // builder exists; otherwise selectorValue, possibly null, is passed on.
      if (!isSelectorSet && selectorBuilder != null) {
        selector = this.selectorBuilder.build();
      } else {
        selector = this.selectorValue;
      }
      ExtendedModifiable modifier;
      if (!isModifierSet && modifierBuilder != null) {
        modifier = this.modifierBuilder.build();
      } else {
        modifier = this.modifierValue;
      }
      MplSource source;
      if (!isSourceSet && sourceBuilder != null) {
        source = this.sourceBuilder.build();
      } else {
        source = this.sourceValue;
      }
      // Constructor arguments are resolved before the optional properties, so setters always act
      // on a fully constructed MplStart.
      MplStart result = new MplStart(selector, modifier, source);
      // A supplied value takes precedence over a builder. When neither is present, setMode is not
      // called at all and MplStart keeps its own mode.
      if (isModeSet) {
        result.setMode(this.modeValue);
      } else if (modeBuilder != null) {
        result.setMode(this.modeBuilder.build());
      }
      if (isConditionalSet) {
        result.setConditional(this.conditionalValue);
      } else if (conditionalBuilder != null) {
        result.setConditional(this.conditionalBuilder.build());
      }
      if (isNeedsRedstoneSet) {
        result.setNeedsRedstone(this.needsRedstoneValue);
      } else if (needsRedstoneBuilder != null) {
        result.setNeedsRedstone(this.needsRedstoneBuilder.build());
      }
      if (isPreviousSet) {
        result.setPrevious(this.previousValue);
      } else if (previousBuilder != null) {
        result.setPrevious(this.previousBuilder.build());
      }
      return result;
    } catch (RuntimeException ex) {
      // Runtime exceptions pass through untouched; only checked exceptions are wrapped, keeping
      // build() free of a throws clause.
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
