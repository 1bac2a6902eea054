package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.Dependable;
import de.valnozo.minecraft.mpl.commands.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;

import net.karneim.pojobuilder.Builder;

/**
 * Builder for MplWhile, with the same rule: per property, the later of the value and builder
 * overloads wins. Unlike the continue builder, previous is applied through a setter after
 * construction, not passed to the constructor.
 */
public class MplWhileBuilder implements Builder<MplWhile>, Cloneable {
  /**
   * Returned by every with-method. clone() rebinds it so the copy's calls stay on the copy.
   */
  protected MplWhileBuilder self = this;
  protected String valueLabel;
  protected boolean isSetLabel;
  protected Builder<String> builderLabel;
  protected boolean valueNot;
  protected boolean isSetNot;
  protected Builder<Boolean> builderNot;
  protected boolean valueTrailing;
  protected boolean isSetTrailing;
  protected Builder<Boolean> builderTrailing;
  protected String valueCondition;
  protected boolean isSetCondition;
  protected Builder<String> builderCondition;
  protected Mode valueMode;
  protected boolean isSetMode;
  protected Builder<Mode> builderMode;
  protected boolean valueNeedsRedstone;
  protected boolean isSetNeedsRedstone;
  protected Builder<Boolean> builderNeedsRedstone;
  protected Dependable valuePrevious;
  protected boolean isSetPrevious;
  protected Builder<Dependable> builderPrevious;
  protected Conditional valueConditional;
  protected boolean isSetConditional;
  protected Builder<Conditional> builderConditional;
  /**
   * Held by reference. build() hands this same collection to every result, and clones of this
   * builder share it too.
   */
  protected Collection<ChainPart> valueChainParts;
  protected boolean isSetChainParts;
  protected Builder<Collection<ChainPart>> builderChainParts;
  
  public MplWhileBuilder withLabel(String value) {
    this.valueLabel = value;
    isSetLabel = true;
    return self;
  }
  
  public MplWhileBuilder withLabel(Builder<String> builder) {
    this.builderLabel = builder;
    isSetLabel = false;
    return self;
  }
  
  public MplWhileBuilder withNot(boolean value) {
    this.valueNot = value;
    isSetNot = true;
    return self;
  }
  
  /**
   * If this builder returns null, build() throws NullPointerException when unboxing it into a
   * boolean.
   */
  public MplWhileBuilder withNot(Builder<Boolean> builder) {
    this.builderNot = builder;
    isSetNot = false;
    return self;
  }
  
  public MplWhileBuilder withTrailing(boolean value) {
    this.valueTrailing = value;
    isSetTrailing = true;
    return self;
  }
  
  public MplWhileBuilder withTrailing(Builder<Boolean> builder) {
    this.builderTrailing = builder;
    isSetTrailing = false;
    return self;
  }
  
  public MplWhileBuilder withCondition(String value) {
    this.valueCondition = value;
    isSetCondition = true;
    return self;
  }
  
  public MplWhileBuilder withCondition(Builder<String> builder) {
    this.builderCondition = builder;
    isSetCondition = false;
    return self;
  }
  
  public MplWhileBuilder withMode(Mode value) {
    this.valueMode = value;
    isSetMode = true;
    return self;
  }
  
  public MplWhileBuilder withMode(Builder<Mode> builder) {
    this.builderMode = builder;
    isSetMode = false;
    return self;
  }
  
  public MplWhileBuilder withNeedsRedstone(boolean value) {
    this.valueNeedsRedstone = value;
    isSetNeedsRedstone = true;
    return self;
  }
  
  public MplWhileBuilder withNeedsRedstone(Builder<Boolean> builder) {
    this.builderNeedsRedstone = builder;
    isSetNeedsRedstone = false;
    return self;
  }
  
  public MplWhileBuilder withPrevious(Dependable value) {
    this.valuePrevious = value;
    isSetPrevious = true;
    return self;
  }
  
  public MplWhileBuilder withPrevious(Builder<Dependable> builder) {
    this.builderPrevious = builder;
    isSetPrevious = false;
    return self;
  }
  
  public MplWhileBuilder withConditional(Conditional value) {
    this.valueConditional = value;
    isSetConditional = true;
    return self;
  }
  
  public MplWhileBuilder withConditional(Builder<Conditional> builder) {
    this.builderConditional = builder;
    isSetConditional = false;
    return self;
  }
  
  public MplWhileBuilder withChainParts(Collection<ChainPart> value) {
    this.valueChainParts = value;
    isSetChainParts = true;
    return self;
  }
  
  public MplWhileBuilder withChainParts(Builder<Collection<ChainPart>> builder) {
    this.builderChainParts = builder;
    isSetChainParts = false;
    return self;
  }
  
  @Override
  public Object clone() {
    try {
      // This is a shallow copy. Values, nested builders and the chain-parts collection are shared
      // with the original.
      MplWhileBuilder result = (MplWhileBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // Unreachable in practice, since this class implements Cloneable.
      throw new InternalError(e.getMessage());
    }
  }
  
  /**
   * Gives a copy to vary a few properties from a common template without altering it.
   */
  public MplWhileBuilder but() {
    return (MplWhileBuilder) clone();
  }
  
  @Override
  public MplWhile build() {
    try {
      // Nested builders run on every build(). With no builder, the stored value is used: null for
      // strings and false for booleans if never set. A null builder passed after a value brings
      // that earlier value back.
      String _label = !isSetLabel && builderLabel != null ? builderLabel.build() : valueLabel;
      boolean _not = !isSetNot && builderNot != null ? builderNot.build() : valueNot;
      boolean _trailing = !isSetTrailing && builderTrailing != null ? builderTrailing.build() : valueTrailing;
      String _condition = !isSetCondition && builderCondition != null ? builderCondition.build() : valueCondition;
      MplWhile result = new MplWhile(_label, _not, _trailing, _condition);
      // Setters run only for properties given a value or builder. The others keep what the
      // MplWhile constructor set.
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
      if (isSetPrevious) {
        result.setPrevious(valuePrevious);
      } else if (builderPrevious != null) {
        result.setPrevious(builderPrevious.build());
      }
      if (isSetConditional) {
        result.setConditional(valueConditional);
      } else if (builderConditional != null) {
        result.setConditional(builderConditional.build());
      }
      if (isSetChainParts) {
        result.setChainParts(valueChainParts);
      } else if (builderChainParts != null) {
        result.setChainParts(builderChainParts.build());
      }
      return result;
    } catch (RuntimeException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
