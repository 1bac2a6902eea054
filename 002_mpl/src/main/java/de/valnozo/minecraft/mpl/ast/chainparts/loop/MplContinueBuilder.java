package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.chainparts.Dependable;
import de.valnozo.minecraft.mpl.commands.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.interpretation.ModifierBuffer;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

/**
 * Builder for MplContinue. For each property, whichever with-call came last wins: the value
 * overload sets the isSet flag and the builder overload clears it.
 */
public class MplContinueBuilder implements Builder<MplContinue>, Cloneable {
  /**
   * Every with-method returns this, so chained calls stay on one instance. clone() points it at
   * the copy.
   */
  protected MplContinueBuilder self = this;
  protected String valueLabel;
  protected boolean isSetLabel;
  protected Builder<String> builderLabel;
  protected MplWhile valueLoop;
  protected boolean isSetLoop;
  protected Builder<MplWhile> builderLoop;
  protected ModifierBuffer valueModifier;
  protected boolean isSetModifier;
  protected Builder<ModifierBuffer> builderModifier;
  protected Dependable valuePrevious;
  protected boolean isSetPrevious;
  protected Builder<Dependable> builderPrevious;
  protected Mode valueMode;
  protected boolean isSetMode;
  protected Builder<Mode> builderMode;
  protected boolean valueNeedsRedstone;
  protected boolean isSetNeedsRedstone;
  protected Builder<Boolean> builderNeedsRedstone;
  protected Conditional valueConditional;
  protected boolean isSetConditional;
  protected Builder<Conditional> builderConditional;
  
  public MplContinueBuilder withLabel(String value) {
    this.valueLabel = value;
    isSetLabel = true;
    return self;
  }
  
  public MplContinueBuilder withLabel(Builder<String> builder) {
    this.builderLabel = builder;
    isSetLabel = false;
    return self;
  }
  
  public MplContinueBuilder withLoop(MplWhile value) {
    this.valueLoop = value;
    isSetLoop = true;
    return self;
  }
  
  public MplContinueBuilder withLoop(Builder<MplWhile> builder) {
    this.builderLoop = builder;
    isSetLoop = false;
    return self;
  }
  
  public MplContinueBuilder withModifier(ModifierBuffer value) {
    this.valueModifier = value;
    isSetModifier = true;
    return self;
  }
  
  public MplContinueBuilder withModifier(Builder<ModifierBuffer> builder) {
    this.builderModifier = builder;
    isSetModifier = false;
    return self;
  }
  
  public MplContinueBuilder withPrevious(Dependable value) {
    this.valuePrevious = value;
    isSetPrevious = true;
    return self;
  }
  
  public MplContinueBuilder withPrevious(Builder<Dependable> builder) {
    this.builderPrevious = builder;
    isSetPrevious = false;
    return self;
  }
  
  public MplContinueBuilder withMode(Mode value) {
    this.valueMode = value;
    isSetMode = true;
    return self;
  }
  
  public MplContinueBuilder withMode(Builder<Mode> builder) {
    this.builderMode = builder;
    isSetMode = false;
    return self;
  }
  
  public MplContinueBuilder withNeedsRedstone(boolean value) {
    this.valueNeedsRedstone = value;
    isSetNeedsRedstone = true;
    return self;
  }
  
  public MplContinueBuilder withNeedsRedstone(Builder<Boolean> builder) {
    this.builderNeedsRedstone = builder;
    isSetNeedsRedstone = false;
    return self;
  }
  
  public MplContinueBuilder withConditional(Conditional value) {
    this.valueConditional = value;
    isSetConditional = true;
    return self;
  }
  
  public MplContinueBuilder withConditional(Builder<Conditional> builder) {
    this.builderConditional = builder;
    isSetConditional = false;
    return self;
  }
  
  @Override
  public Object clone() {
    try {
      // This is a shallow copy, so values and nested builders are shared with the original. Only
      // self is rebound; otherwise the copy's with-calls would return the original.
      MplContinueBuilder result = (MplContinueBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // Unreachable in practice, since this class implements Cloneable.
      throw new InternalError(e.getMessage());
    }
  }
  
  /**
   * Gives a copy to derive variants from a common template without changing the template.
   */
  public MplContinueBuilder but() {
    return (MplContinueBuilder) clone();
  }
  
  @Override
  public MplContinue build() {
    try {
      // Nested builders run on every build(), so each result gets freshly built parts. A property
      // set by neither overload reaches the constructor as null. A null builder passed after a
      // value brings that earlier value back.
      String _label = !isSetLabel && builderLabel != null ? builderLabel.build() : valueLabel;
      MplWhile _loop = !isSetLoop && builderLoop != null ? builderLoop.build() : valueLoop;
      ModifierBuffer _modifier = !isSetModifier && builderModifier != null ? builderModifier.build() : valueModifier;
      Dependable _previous = !isSetPrevious && builderPrevious != null ? builderPrevious.build() : valuePrevious;
      MplContinue result = new MplContinue(_label, _loop, _modifier, _previous);
      // When neither a value nor a builder was given, the setter is skipped, and the result keeps
      // whatever its constructor set.
      if (isSetMode) {
        result.setMode(valueMode);
      } else if (builderMode != null) {
        result.setMode(builderMode.build());
      }
      if (isSetNeedsRedstone) {
        result.setNeedsRedstone(valueNeedsRedstone);
      } else if (builderNeedsRedstone != null) {
        result.setNeedsRedstone(builderNeedsRedstone.build());
      }
      if (isSetConditional) {
        result.setConditional(valueConditional);
      } else if (builderConditional != null) {
        result.setConditional(builderConditional.build());
      }
      return result;
    } catch (RuntimeException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
