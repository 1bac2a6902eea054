/*
 * Builds MplWhile loop nodes step by step, with each property settable either as a direct value or
 * as a nested Builder that is run later. Each property keeps three fields: the value, a flag
 * saying the value was set directly, and an optional builder. build() first resolves parent,
 * label, not, trailing, condition and source and passes them to the MplWhile constructor. It then
 * applies mode, conditional, needsRedstone, previous and chainParts through setters on the new
 * node. clone() and but() give an independent copy, so one configured builder can be a template
 * for several variants.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.Dependable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.interpretation.ChainPartBuffer;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;

import net.karneim.pojobuilder.Builder;

/**
 * The builder is mutable and keeps its settings after build(), so repeated build() calls make
 * separate nodes from the same settings.
 */
public class MplWhileBuilder implements Builder<MplWhile>, Cloneable {

  /**
   * The with-methods return this field rather than this. clone() repoints it at the copy so that
   * calls chained on a copy keep returning the copy.
   */
  protected MplWhileBuilder self;

  /**
   * Every property follows this pattern: a direct value, a set flag, and a builder used only while
   * the flag is false.
   */
  protected ChainPartBuffer parentValue;
  protected boolean parentSet;
  protected Builder<? extends ChainPartBuffer> parentBuilder;

  protected String labelValue;
  protected boolean labelSet;
  protected Builder<? extends String> labelBuilder;

  protected boolean notValue;
  protected boolean notSet;
  protected Builder<? extends Boolean> notBuilder;

  protected boolean trailingValue;
  protected boolean trailingSet;
  protected Builder<? extends Boolean> trailingBuilder;

  protected String conditionValue;
  protected boolean conditionSet;
  protected Builder<? extends String> conditionBuilder;

  protected MplSource sourceValue;
  protected boolean sourceSet;
  protected Builder<? extends MplSource> sourceBuilder;

  protected Mode modeValue;
  protected boolean modeSet;
  protected Builder<? extends Mode> modeBuilder;

  protected Conditional conditionalValue;
  protected boolean conditionalSet;
  protected Builder<? extends Conditional> conditionalBuilder;

  protected boolean needsRedstoneValue;
  protected boolean needsRedstoneSet;
  protected Builder<? extends Boolean> needsRedstoneBuilder;

  protected Dependable previousValue;
  protected boolean previousSet;
  protected Builder<? extends Dependable> previousBuilder;

  protected Collection<? extends ChainPart> chainPartsValue;
  protected boolean chainPartsSet;
  protected Builder<? extends Collection<? extends ChainPart>> chainPartsBuilder;

  public MplWhileBuilder() {
    self = this;
  }

  /**
   * Setting a value raises the flag, so any builder given earlier for parent is ignored by build()
   * from now on.
   */
  public MplWhileBuilder withParent(ChainPartBuffer value) {
    this.parentValue = value;
    this.parentSet = true;
    return self;
  }
  /**
   * This clears the flag but keeps any earlier value. For example, withLabel("a") then
   * withLabel(b) makes build() call b. In the reverse order, "a" wins and b is never run.
   */
  public MplWhileBuilder withParent(Builder<? extends ChainPartBuffer> builder) {
    this.parentBuilder = builder;
    this.parentSet = false;
    return self;
  }

  public MplWhileBuilder withLabel(String value) {
    this.labelValue = value;
    this.labelSet = true;
    return self;
  }
  public MplWhileBuilder withLabel(Builder<? extends String> builder) {
    this.labelBuilder = builder;
    this.labelSet = false;
    return self;
  }

  public MplWhileBuilder withNot(boolean value) {
    this.notValue = value;
    this.notSet = true;
    return self;
  }
  public MplWhileBuilder withNot(Builder<? extends Boolean> builder) {
    this.notBuilder = builder;
    this.notSet = false;
    return self;
  }

  public MplWhileBuilder withTrailing(boolean value) {
    this.trailingValue = value;
    this.trailingSet = true;
    return self;
  }
  public MplWhileBuilder withTrailing(Builder<? extends Boolean> builder) {
    this.trailingBuilder = builder;
    this.trailingSet = false;
    return self;
  }

  public MplWhileBuilder withCondition(String value) {
    this.conditionValue = value;
    this.conditionSet = true;
    return self;
  }
  public MplWhileBuilder withCondition(Builder<? extends String> builder) {
    this.conditionBuilder = builder;
    this.conditionSet = false;
    return self;
  }

  public MplWhileBuilder withSource(MplSource value) {
    this.sourceValue = value;
    this.sourceSet = true;
    return self;
  }
  public MplWhileBuilder withSource(Builder<? extends MplSource> builder) {
    this.sourceBuilder = builder;
    this.sourceSet = false;
    return self;
  }

  public MplWhileBuilder withMode(Mode value) {
    this.modeValue = value;
    this.modeSet = true;
    return self;
  }
  public MplWhileBuilder withMode(Builder<? extends Mode> builder) {
    this.modeBuilder = builder;
    this.modeSet = false;
    return self;
  }

  public MplWhileBuilder withConditional(Conditional value) {
    this.conditionalValue = value;
    this.conditionalSet = true;
    return self;
  }
  public MplWhileBuilder withConditional(Builder<? extends Conditional> builder) {
    this.conditionalBuilder = builder;
    this.conditionalSet = false;
    return self;
  }

  public MplWhileBuilder withNeedsRedstone(boolean value) {
    this.needsRedstoneValue = value;
    this.needsRedstoneSet = true;
    return self;
  }
  public MplWhileBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    this.needsRedstoneSet = false;
    return self;
  }

  public MplWhileBuilder withPrevious(Dependable value) {
    this.previousValue = value;
    this.previousSet = true;
    return self;
  }
  public MplWhileBuilder withPrevious(Builder<? extends Dependable> builder) {
    this.previousBuilder = builder;
    this.previousSet = false;
    return self;
  }

  public MplWhileBuilder withChainParts(Collection<? extends ChainPart> value) {
    this.chainPartsValue = value;
    this.chainPartsSet = true;
    return self;
  }
  public MplWhileBuilder withChainParts(Builder<? extends Collection<? extends ChainPart>> builder) {
    this.chainPartsBuilder = builder;
    this.chainPartsSet = false;
    return self;
  }

  /**
   * The copy is shallow: values, flags and nested builders are shared references, not duplicated.
   */
  @Override
  @SuppressWarnings("all")
  public Object clone() {
    try {
      MplWhileBuilder result = (MplWhileBuilder) super.clone();
      // Without this, the copy's with-methods would return and mutate the original builder.
      result.self = result;
      return result;
    } catch (CloneNotSupportedException cns) {
      // The class implements Cloneable, so super.clone() is not expected to fail. Any failure is
      // reported as an error rather than a checked exception.
      throw new InternalError(cns.getMessage());
    }
  }

  /**
   * Typical use is to configure common settings once and call but() before each variant, so that
   * changes to the variant never touch the template.
   */
  public MplWhileBuilder but() {
    return (MplWhileBuilder) clone();
  }

  /**
   * Nested builders are run on every call, in property order, so they may yield fresh objects each
   * time this builder is built.
   */
  @Override
  public MplWhile build() {
    try {
      ChainPartBuffer parent;
      // If neither a value nor a builder was given, the field default is passed on: null for
      // references, false for booleans.
      if (parentSet || parentBuilder == null) {
        parent = parentValue;
      } else {
        parent = parentBuilder.build();
      }
      String label;
      if (labelSet || labelBuilder == null) {
        label = labelValue;
      } else {
        label = labelBuilder.build();
      }
      boolean not;
      if (notSet || notBuilder == null) {
        not = notValue;
      } else {
        not = notBuilder.build();
      }
      boolean trailing;
      if (trailingSet || trailingBuilder == null) {
        trailing = trailingValue;
      } else {
        trailing = trailingBuilder.build();
      }
      String condition;
      if (conditionSet || conditionBuilder == null) {
        condition = conditionValue;
      } else {
        condition = conditionBuilder.build();
      }
      MplSource source;
      if (sourceSet || sourceBuilder == null) {
        source = sourceValue;
      } else {
        source = sourceBuilder.build();
      }

      // The six properties above are fixed at construction. The remaining ones are applied
      // afterwards in a fixed order: mode, conditional, needsRedstone, previous, then chainParts.
      MplWhile result = new MplWhile(parent, label, not, trailing, condition, source);
      // Unlike the constructor arguments, an unset setter property with no builder is not touched,
      // so MplWhile keeps whatever default it assigns itself.
      if (modeSet) {
        result.setMode(modeValue);
      } else if (modeBuilder != null) {
        result.setMode(modeBuilder.build());
      }
      if (conditionalSet) {
        result.setConditional(conditionalValue);
      } else if (conditionalBuilder != null) {
        result.setConditional(conditionalBuilder.build());
      }
      if (needsRedstoneSet) {
        result.setNeedsRedstone(needsRedstoneValue);
      } else if (needsRedstoneBuilder != null) {
        result.setNeedsRedstone(needsRedstoneBuilder.build());
      }
      if (previousSet) {
        result.setPrevious(previousValue);
      } else if (previousBuilder != null) {
        result.setPrevious(previousBuilder.build());
      }
      // chainParts is applied last, after previous and the other settings on the new node.
      if (chainPartsSet) {
        result.setChainParts(chainPartsValue);
      } else if (chainPartsBuilder != null) {
        result.setChainParts(chainPartsBuilder.build());
      }
      return result;
    } catch (RuntimeException rex) {
      throw rex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
