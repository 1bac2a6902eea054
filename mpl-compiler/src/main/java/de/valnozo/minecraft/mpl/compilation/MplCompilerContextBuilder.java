/*
 * Assembles an MplCompilerContext from a MinecraftVersion and CompilerOptions. Each can be given
 * directly or through a nested Builder that build() calls on demand. Each with method returns the
 * shared self reference so calls chain, and clone()/but() copy the builder so a base setup can be
 * varied without changing it. For each property the last with call decides: a direct value sets
 * its isSet flag, a builder clears it, and build() uses the builder only when the flag is clear.
 */
package de.valnozo.minecraft.mpl.compilation;

import de.valnozo.minecraft.mpl.version.MinecraftVersion;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplCompilerContextBuilder implements Builder<MplCompilerContext>, Cloneable {

  /**
   * Returned by every with method; clone() repoints it at the copy so chained calls on a copy
   * never modify the original.
   */
  protected MplCompilerContextBuilder self = this;

  protected MinecraftVersion versionValue;
  protected boolean isSetVersion;
  protected Builder<? extends MinecraftVersion> versionBuilder;

  public MplCompilerContextBuilder withVersion(MinecraftVersion value) {
    this.versionValue = value;
    this.isSetVersion = true;
    return self;
  }

  public MplCompilerContextBuilder withVersion(Builder<? extends MinecraftVersion> builder) {
    this.versionBuilder = builder;
    this.isSetVersion = false;
    return self;
  }

  protected CompilerOptions optionsValue;
  protected boolean isSetOptions;
  protected Builder<? extends CompilerOptions> optionsBuilder;

  public MplCompilerContextBuilder withOptions(CompilerOptions value) {
    this.optionsValue = value;
    this.isSetOptions = true;
    return self;
  }

  public MplCompilerContextBuilder withOptions(Builder<? extends CompilerOptions> builder) {
    this.optionsBuilder = builder;
    this.isSetOptions = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      MplCompilerContextBuilder result = (MplCompilerContextBuilder) super.clone();
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  public MplCompilerContextBuilder but() {
    return (MplCompilerContextBuilder) clone();
  }

  @Override
  public MplCompilerContext build() {
    try {
      MplCompilerContext result;

      MinecraftVersion _version;
      // If neither withVersion overload was called, versionValue is still null, and that null
      // reaches the MplCompilerContext constructor.
      if (!isSetVersion && versionBuilder != null) {
        _version = versionBuilder.build();
      } else {
        _version = versionValue;
      }
      CompilerOptions _options;
      if (!isSetOptions && optionsBuilder != null) {
        _options = optionsBuilder.build();
      } else {
        _options = optionsValue;
      }
      result = new MplCompilerContext(_version, _options);

      return result;
    } catch (RuntimeException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
