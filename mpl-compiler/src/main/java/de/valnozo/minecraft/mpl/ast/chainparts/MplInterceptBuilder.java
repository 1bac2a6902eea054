package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import javax.annotation.Generated;

import net.karneim.pojobuilder.Builder;

public class MplInterceptBuilder implements Builder<MplIntercept>, Cloneable {

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected MplInterceptBuilder self = this;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected String eventValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetEvent;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends String> eventBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected ExtendedModifiable modifierValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetModifier;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends ExtendedModifiable> modifierBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected MplSource sourceValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetSource;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends MplSource> sourceBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Mode modeValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetMode;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Mode> modeBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Conditional conditionalValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetConditional;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Conditional> conditionalBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean needsRedstoneValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetNeedsRedstone;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Boolean> needsRedstoneBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Dependable previousValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetPrevious;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Dependable> previousBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withEvent(String value) {
    this.eventValue = value;
    this.isSetEvent = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withEvent(Builder<? extends String> builder) {
    this.eventBuilder = builder;
    this.isSetEvent = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withModifier(ExtendedModifiable value) {
    this.modifierValue = value;
    this.isSetModifier = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
    this.modifierBuilder = builder;
    this.isSetModifier = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withSource(MplSource value) {
    this.sourceValue = value;
    this.isSetSource = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withSource(Builder<? extends MplSource> builder) {
    this.sourceBuilder = builder;
    this.isSetSource = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withMode(Mode value) {
    this.modeValue = value;
    this.isSetMode = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    this.isSetMode = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    this.isSetConditional = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    this.isSetConditional = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    this.isSetNeedsRedstone = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    this.isSetNeedsRedstone = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    this.isSetPrevious = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder withPrevious(Builder<? extends Dependable> builder) {
    this.previousBuilder = builder;
    this.isSetPrevious = false;
    return self;
  }

  @Override
  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public Object clone() {
    try {
      MplInterceptBuilder result = (MplInterceptBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplInterceptBuilder but() {
    return (MplInterceptBuilder) clone();
  }

  @Override
  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIntercept build() {
    try {
      String event;
      if (!this.isSetEvent && (this.eventBuilder != null)) {
        event = this.eventBuilder.build();
      } else {
        event = this.eventValue;
      }
      ExtendedModifiable modifier;
      if (!this.isSetModifier && (this.modifierBuilder != null)) {
        modifier = this.modifierBuilder.build();
      } else {
        modifier = this.modifierValue;
      }
      MplSource source;
      if (!this.isSetSource && (this.sourceBuilder != null)) {
        source = this.sourceBuilder.build();
      } else {
        source = this.sourceValue;
      }
      MplIntercept result = new MplIntercept(event, modifier, source);
      if (this.isSetMode) {
        result.setMode(this.modeValue);
      } else if(this.modeBuilder != null) {
        result.setMode(this.modeBuilder.build());
      }
      if (this.isSetConditional) {
        result.setConditional(this.conditionalValue);
      } else if(this.conditionalBuilder != null) {
        result.setConditional(this.conditionalBuilder.build());
      }
      if (this.isSetNeedsRedstone) {
        result.setNeedsRedstone(this.needsRedstoneValue);
      } else if(this.needsRedstoneBuilder != null) {
        result.setNeedsRedstone(this.needsRedstoneBuilder.build());
      }
      if (this.isSetPrevious) {
        result.setPrevious(this.previousValue);
      } else if(this.previousBuilder != null) {
        result.setPrevious(this.previousBuilder.build());
      }
      return result;
    }
    catch(RuntimeException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
