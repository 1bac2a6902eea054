/*
 * Creates a ModifierBuffer through its no-argument constructor and then applies mode, conditional,
 * the redstone flag and a Token for each of those three. Every property can be given directly or
 * by a nested Builder. Unlike the constructor-based builders, build() calls a setter only for
 * properties that were actually supplied, so anything untouched keeps whatever the new
 * ModifierBuffer starts with. The last with call per property wins, and clone()/but() produce
 * shallow copies whose self points at the copy. Checked exceptions from nested builders surface as
 * UndeclaredThrowableException.
 */
package de.valnozo.minecraft.mpl.interpretation;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.commands.Mode;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

import org.antlr.v4.runtime.Token;

public class ModifierBufferBuilder implements Builder<ModifierBuffer>, Cloneable {

  protected ModifierBufferBuilder self = this;

  protected Mode modeValue;
  protected boolean isSetMode;
  protected Builder<? extends Mode> modeBuilder;

  public ModifierBufferBuilder withMode(Mode value) {
    this.modeValue = value;
    this.isSetMode = true;
    return self;
  }

  public ModifierBufferBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    this.isSetMode = false;
    return self;
  }

  protected Conditional conditionalValue;
  protected boolean isSetConditional;
  protected Builder<? extends Conditional> conditionalBuilder;

  public ModifierBufferBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    this.isSetConditional = true;
    return self;
  }

  public ModifierBufferBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    this.isSetConditional = false;
    return self;
  }

  /**
   * Boxed Boolean, so a direct value of null is accepted here and passed to setNeedsRedstone as
   * is.
   */
  protected Boolean needsRedstoneValue;
  protected boolean isSetNeedsRedstone;
  protected Builder<? extends Boolean> needsRedstoneBuilder;

  public ModifierBufferBuilder withNeedsRedstone(Boolean value) {
    this.needsRedstoneValue = value;
    this.isSetNeedsRedstone = true;
    return self;
  }

  public ModifierBufferBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    this.isSetNeedsRedstone = false;
    return self;
  }

  /**
   * The three Token properties are independent of mode, conditional and needsRedstone: supplying
   * one never sets its partner, so build() may apply a value without a token or the reverse.
   */
  protected Token modeTokenValue;
  protected boolean isSetModeToken;
  protected Builder<? extends Token> modeTokenBuilder;

  public ModifierBufferBuilder withModeToken(Token value) {
    this.modeTokenValue = value;
    this.isSetModeToken = true;
    return self;
  }

  public ModifierBufferBuilder withModeToken(Builder<? extends Token> builder) {
    this.modeTokenBuilder = builder;
    this.isSetModeToken = false;
    return self;
  }

  protected Token conditionalTokenValue;
  protected boolean isSetConditionalToken;
  protected Builder<? extends Token> conditionalTokenBuilder;

  public ModifierBufferBuilder withConditionalToken(Token value) {
    this.conditionalTokenValue = value;
    this.isSetConditionalToken = true;
    return self;
  }

  public ModifierBufferBuilder withConditionalToken(Builder<? extends Token> builder) {
    this.conditionalTokenBuilder = builder;
    this.isSetConditionalToken = false;
    return self;
  }

  protected Token needsRedstoneTokenValue;
  protected boolean isSetNeedsRedstoneToken;
  protected Builder<? extends Token> needsRedstoneTokenBuilder;

  public ModifierBufferBuilder withNeedsRedstoneToken(Token value) {
    this.needsRedstoneTokenValue = value;
    this.isSetNeedsRedstoneToken = true;
    return self;
  }

  public ModifierBufferBuilder withNeedsRedstoneToken(Builder<? extends Token> builder) {
    this.needsRedstoneTokenBuilder = builder;
    this.isSetNeedsRedstoneToken = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      ModifierBufferBuilder result = (ModifierBufferBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // Cannot happen while the class implements Cloneable; the catch only satisfies the checked
      // exception declared by Object.clone.
      throw new InternalError(e.getMessage());
    }
  }

  public ModifierBufferBuilder but() {
    return (ModifierBufferBuilder) clone();
  }

  @Override
  public ModifierBuffer build() {
    try {
      ModifierBuffer result;

      result = new ModifierBuffer();
      // isSetMode is checked first. After withMode(builder) then withMode(value), the value is
      // used; after withMode(value) then withMode(builder), the flag is false and the builder's
      // result is used; with neither call, setMode is never called.
      if (isSetMode) {
        result.setMode(modeValue);
      } else if (modeBuilder != null) {
        // Nested builders run only here, so each build() call invokes them again rather than
        // reusing an earlier result.
        result.setMode(modeBuilder.build());
      }
      if (isSetConditional) {
        result.setConditional(conditionalValue);
      } else if (conditionalBuilder != null) {
        result.setConditional(conditionalBuilder.build());
      }
      if (isSetNeedsRedstone) {
        result.setNeedsRedstone(needsRedstoneValue);
      } else if (needsRedstoneBuilder != null) {
        result.setNeedsRedstone(needsRedstoneBuilder.build());
      }
      if (isSetModeToken) {
        result.setModeToken(modeTokenValue);
      } else if (modeTokenBuilder != null) {
        result.setModeToken(modeTokenBuilder.build());
      }
      if (isSetConditionalToken) {
        result.setConditionalToken(conditionalTokenValue);
      } else if (conditionalTokenBuilder != null) {
        result.setConditionalToken(conditionalTokenBuilder.build());
      }
      if (isSetNeedsRedstoneToken) {
        result.setNeedsRedstoneToken(needsRedstoneTokenValue);
      } else if (needsRedstoneTokenBuilder != null) {
        result.setNeedsRedstoneToken(needsRedstoneTokenBuilder.build());
      }

      return result;
    } catch (RuntimeException ex) {
      // RuntimeExceptions, including any thrown by a setter or nested builder, pass through
      // unchanged; only checked exceptions are wrapped.
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
