/*
 * Assembles MplNotify objects through chained with-calls and creates them with build(). Each
 * property keeps a direct value, a flag recording whether that value was the last thing supplied,
 * and an optional nested builder that runs only inside build(). Event, modifier and source go to
 * the constructor. Mode, conditional, needs-redstone and previous are applied afterwards through
 * setters, and only when supplied. but() copies the builder so variants can be built from one
 * template.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplNotifyBuilder implements Builder<MplNotify>, Cloneable {
  /**
   * Every with-method returns this. clone() repoints it at the copy, so a chain on the copy never
   * writes into the original.
   */
  protected MplNotifyBuilder self = this;

  protected String eventValue;

  /**
   * Set by withEvent(String) and cleared by withEvent(Builder), so whichever was called last wins
   * in build(). The earlier value stays stored either way.
   */
  protected boolean isEventSet;

  protected Builder<? extends String> eventBuilder;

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

  public MplNotifyBuilder withEvent(String value) {
    this.eventValue = value;
    isEventSet = true;
    return self;
  }

  /**
   * The builder is stored, not run. It is invoked on every build(), so two builds can yield
   * separately built events. A null builder makes build() fall back to eventValue.
   */
  public MplNotifyBuilder withEvent(Builder<? extends String> builder) {
    this.eventBuilder = builder;
    isEventSet = false;
    return self;
  }

  public MplNotifyBuilder withModifier(ExtendedModifiable value) {
    this.modifierValue = value;
    isModifierSet = true;
    return self;
  }

  public MplNotifyBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
    this.modifierBuilder = builder;
    isModifierSet = false;
    return self;
  }

  public MplNotifyBuilder withSource(MplSource value) {
    this.sourceValue = value;
    isSourceSet = true;
    return self;
  }

  public MplNotifyBuilder withSource(Builder<? extends MplSource> builder) {
    this.sourceBuilder = builder;
    isSourceSet = false;
    return self;
  }

  public MplNotifyBuilder withMode(Mode value) {
    this.modeValue = value;
    isModeSet = true;
    return self;
  }

  public MplNotifyBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    isModeSet = false;
    return self;
  }

  public MplNotifyBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    isConditionalSet = true;
    return self;
  }

  public MplNotifyBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    isConditionalSet = false;
    return self;
  }

  public MplNotifyBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    isNeedsRedstoneSet = true;
    return self;
  }

  public MplNotifyBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    isNeedsRedstoneSet = false;
    return self;
  }

  public MplNotifyBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    isPreviousSet = true;
    return self;
  }

  public MplNotifyBuilder withPrevious(Builder<? extends Dependable> builder) {
    this.previousBuilder = builder;
    isPreviousSet = false;
    return self;
  }

  /**
   * Object.clone() copies fields shallowly: the copy shares stored values and nested builders but
   * owns its own flags.
   */
  @Override
  public Object clone() {
    try {
      MplNotifyBuilder result = (MplNotifyBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // Cannot occur because the class implements Cloneable; rethrown as an Error so callers need
      // no checked handling.
      throw new InternalError(e.getMessage());
    }
  }

  public MplNotifyBuilder but() {
    return (MplNotifyBuilder) clone();
  }

  @Override
  public MplNotify build() {
    try {
      String event;
      // When neither a value nor a builder was given, null reaches the constructor.
      if (!isEventSet && eventBuilder != null) {
        event = this.eventBuilder.build();
      } else {
        event = this.eventValue;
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
      MplNotify result = new MplNotify(event, modifier, source);
      // Unlike constructor arguments, an optional property with neither a value nor a builder
      // skips its setter. For example, a builder given only withMode(x) calls setMode(x) and no
      // other setter.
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
      // Unchecked failures from nested builders or setters propagate unchanged; checked ones are
      // wrapped below, since build() declares none.
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
