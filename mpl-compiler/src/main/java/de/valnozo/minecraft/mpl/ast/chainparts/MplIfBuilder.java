package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.interpretation.ChainPartBuffer;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;

import javax.annotation.Generated;

import net.karneim.pojobuilder.Builder;

public class MplIfBuilder implements Builder<MplIf>, Cloneable {

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected MplIfBuilder self = this;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected ChainPartBuffer parentValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetParent;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends ChainPartBuffer> parentBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean notValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetNot;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Boolean> notBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected String conditionValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetCondition;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends String> conditionBuilder;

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
  protected Collection<ChainPart> thenPartsValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetThenParts;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Collection<ChainPart>> thenPartsBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Collection<ChainPart> elsePartsValue;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected boolean isSetElseParts;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  protected Builder<? extends Collection<ChainPart>> elsePartsBuilder;

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withParent(ChainPartBuffer value) {
    this.parentValue = value;
    this.isSetParent = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withParent(Builder<? extends ChainPartBuffer> builder) {
    this.parentBuilder = builder;
    this.isSetParent = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withNot(boolean value) {
    this.notValue = value;
    this.isSetNot = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withNot(Builder<? extends Boolean> builder) {
    this.notBuilder = builder;
    this.isSetNot = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withCondition(String value) {
    this.conditionValue = value;
    this.isSetCondition = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withCondition(Builder<? extends String> builder) {
    this.conditionBuilder = builder;
    this.isSetCondition = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withSource(MplSource value) {
    this.sourceValue = value;
    this.isSetSource = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withSource(Builder<? extends MplSource> builder) {
    this.sourceBuilder = builder;
    this.isSetSource = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withMode(Mode value) {
    this.modeValue = value;
    this.isSetMode = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    this.isSetMode = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    this.isSetConditional = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    this.isSetConditional = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    this.isSetNeedsRedstone = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    this.isSetNeedsRedstone = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    this.isSetPrevious = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withPrevious(Builder<? extends Dependable> builder) {
    this.previousBuilder = builder;
    this.isSetPrevious = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withThenParts(Collection<ChainPart> value) {
    this.thenPartsValue = value;
    this.isSetThenParts = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withThenParts(Builder<? extends Collection<ChainPart>> builder) {
    this.thenPartsBuilder = builder;
    this.isSetThenParts = false;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withElseParts(Collection<ChainPart> value) {
    this.elsePartsValue = value;
    this.isSetElseParts = true;
    return self;
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder withElseParts(Builder<? extends Collection<ChainPart>> builder) {
    this.elsePartsBuilder = builder;
    this.isSetElseParts = false;
    return self;
  }

  @Override
  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public Object clone() {
    try {
      MplIfBuilder result = (MplIfBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIfBuilder but() {
    return (MplIfBuilder) clone();
  }

  @Override
  @Generated(value = "net.karneim.pojobuilder.GeneratePojoBuilder")
  public MplIf build() {
    try {
      ChainPartBuffer parent;
      if (!this.isSetParent && (this.parentBuilder != null)) {
        parent = this.parentBuilder.build();
      } else {
        parent = this.parentValue;
      }
      boolean not;
      if (!this.isSetNot && (this.notBuilder != null)) {
        not = this.notBuilder.build();
      } else {
        not = this.notValue;
      }
      String condition;
      if (!this.isSetCondition && (this.conditionBuilder != null)) {
        condition = this.conditionBuilder.build();
      } else {
        condition = this.conditionValue;
      }
      MplSource source;
      if (!this.isSetSource && (this.sourceBuilder != null)) {
        source = this.sourceBuilder.build();
      } else {
        source = this.sourceValue;
      }
      MplIf result = new MplIf(parent, not, condition, source);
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
      if (this.isSetThenParts) {
        result.setThenParts(this.thenPartsValue);
      } else if(this.thenPartsBuilder != null) {
        result.setThenParts(this.thenPartsBuilder.build());
      }
      if (this.isSetElseParts) {
        result.setElseParts(this.elsePartsValue);
      } else if(this.elsePartsBuilder != null) {
        result.setElseParts(this.elsePartsBuilder.build());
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
