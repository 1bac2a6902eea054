/*
 * Assembles an MplProcess step by step through a fluent, cloneable builder. Every property is held
 * three ways: a plain value, a flag that marks the value as given, and an optional nested builder
 * whose result is used instead. build resolves name, repeating, type, tags and source first and
 * hands them to the MplProcess constructor. It then applies chain parts through a setter, but only
 * if they were supplied. Nothing is validated here, so constructor properties that were never
 * given arrive as null or false.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.program;

import de.valnozo.minecraft.mpl.ast.ProcessType;
import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;

import net.karneim.pojobuilder.Builder;

public class MplProcessBuilder implements Builder<MplProcess>, Cloneable {
  /**
   * Reference that every with method returns; clone points it at the copy so chained calls on a
   * copy keep changing the copy and not the original.
   */
  protected MplProcessBuilder self = this;

  /**
   * Each property uses the trio of value, isSet flag and nested builder; the flag, not a null
   * check, decides which of the two build takes.
   */
  protected String name;

  protected boolean isSetName;

  protected Builder<? extends String> builderName;

  protected boolean repeating;

  protected boolean isSetRepeating;

  protected Builder<? extends Boolean> builderRepeating;

  protected ProcessType type;

  protected boolean isSetType;

  protected Builder<? extends ProcessType> builderType;

  protected Collection<String> tags;

  protected boolean isSetTags;

  protected Builder<? extends Collection<String>> builderTags;

  protected MplSource source;

  protected boolean isSetSource;

  protected Builder<? extends MplSource> builderSource;

  protected Collection<? extends ChainPart> chainParts;

  protected boolean isSetChainParts;

  protected Builder<? extends Collection<? extends ChainPart>> builderChainParts;

  /**
   * Giving a plain value sets the flag, so build ignores any builder stored earlier for this
   * property.
   */
  public MplProcessBuilder withName(String value) {
    this.name = value;
    this.isSetName = true;
    return this.self;
  }

  /**
   * Storing a builder clears the flag but keeps the old value, so the overload called last wins:
   * withName("a") then withName(b) builds the name from b, while the reverse order yields "a";
   * passing a null builder leaves build falling back to the stale value.
   */
  public MplProcessBuilder withName(Builder<? extends String> builder) {
    this.builderName = builder;
    this.isSetName = false;
    return this.self;
  }

  public MplProcessBuilder withRepeating(boolean value) {
    this.repeating = value;
    this.isSetRepeating = true;
    return this.self;
  }

  public MplProcessBuilder withRepeating(Builder<? extends Boolean> builder) {
    this.builderRepeating = builder;
    this.isSetRepeating = false;
    return this.self;
  }

  public MplProcessBuilder withType(ProcessType value) {
    this.type = value;
    this.isSetType = true;
    return this.self;
  }

  public MplProcessBuilder withType(Builder<? extends ProcessType> builder) {
    this.builderType = builder;
    this.isSetType = false;
    return this.self;
  }

  public MplProcessBuilder withTags(Collection<String> value) {
    this.tags = value;
    this.isSetTags = true;
    return this.self;
  }

  public MplProcessBuilder withTags(Builder<? extends Collection<String>> builder) {
    this.builderTags = builder;
    this.isSetTags = false;
    return this.self;
  }

  public MplProcessBuilder withSource(MplSource value) {
    this.source = value;
    this.isSetSource = true;
    return this.self;
  }

  public MplProcessBuilder withSource(Builder<? extends MplSource> builder) {
    this.builderSource = builder;
    this.isSetSource = false;
    return this.self;
  }

  public MplProcessBuilder withChainParts(Collection<? extends ChainPart> value) {
    this.chainParts = value;
    this.isSetChainParts = true;
    return this.self;
  }

  public MplProcessBuilder withChainParts(
      Builder<? extends Collection<? extends ChainPart>> builder) {
    this.builderChainParts = builder;
    this.isSetChainParts = false;
    return this.self;
  }

  /**
   * Object.clone makes a shallow copy, so the copy shares the original's tags and chain part
   * collections and its nested builders.
   */
  @Override
  public Object clone() {
    try {
      MplProcessBuilder result = (MplProcessBuilder) super.clone();
      result.self = result;
      return result;
    } catch (final CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * Copy used to derive variants from a common template without touching it, e.g.
   * base.but().withName("x").build() leaves base unchanged.
   */
  public MplProcessBuilder but() {
    return (MplProcessBuilder) clone();
  }

  @Override
  public MplProcess build() {
    try {
      String name;
      if (!this.isSetName && this.builderName != null) {
        name = this.builderName.build();
      } else {
        name = this.name;
      }
      boolean repeating;
      // The nested Boolean is unboxed here, so a nested builder that returns null causes a
      // NullPointerException.
      if (!this.isSetRepeating && this.builderRepeating != null) {
        repeating = this.builderRepeating.build();
      } else {
        repeating = this.repeating;
      }
      ProcessType type;
      if (!this.isSetType && this.builderType != null) {
        type = this.builderType.build();
      } else {
        type = this.type;
      }
      Collection<String> tags;
      if (!this.isSetTags && this.builderTags != null) {
        tags = this.builderTags.build();
      } else {
        tags = this.tags;
      }
      MplSource source;
      if (!this.isSetSource && this.builderSource != null) {
        source = this.builderSource.build();
      } else {
        source = this.source;
      }
      MplProcess result = new MplProcess(name, repeating, type, tags, source);
      // Chain parts are not a constructor argument; when neither a value nor a builder was given,
      // the setter is never called and the process keeps whatever its constructor set up.
      if (this.isSetChainParts) {
        result.setChainParts(this.chainParts);
      } else if (this.builderChainParts != null) {
        result.setChainParts(this.builderChainParts.build());
      }
      return result;
    } catch (final RuntimeException ex) {
      throw ex;
    } catch (final Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
