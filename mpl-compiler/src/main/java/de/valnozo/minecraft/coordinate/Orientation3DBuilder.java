/*
 * Assembles an Orientation3D from three Direction3D components named a, b and c. Each component is
 * supplied either as a direct value or as a nested Builder that is only asked for its result when
 * build() runs. Setters record the choice and return self so calls chain. clone() and but() copy
 * the settings so variants can branch from a shared base. build() resolves each component and
 * passes all three to the Orientation3D constructor in a, b, c order.
 */
package de.valnozo.minecraft.coordinate;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class Orientation3DBuilder implements Builder<Orientation3D>, Cloneable {
  /**
   * Returned by every setter; clone() repoints it at the copy, so chained calls on a copy never
   * modify the original.
   */
  protected Orientation3DBuilder self = this;

  protected Direction3D value$a$de$valnozo$minecraft$coordinate$Direction3D;

  /**
   * Records which setter for a was called last: true means the stored value is used, false means
   * the nested builder if one is present.
   */
  protected boolean isSet$a$de$valnozo$minecraft$coordinate$Direction3D;

  protected Builder<? extends Direction3D> builder$a$de$valnozo$minecraft$coordinate$Direction3D;

  protected Direction3D value$b$de$valnozo$minecraft$coordinate$Direction3D;

  protected boolean isSet$b$de$valnozo$minecraft$coordinate$Direction3D;

  protected Builder<? extends Direction3D> builder$b$de$valnozo$minecraft$coordinate$Direction3D;

  protected Direction3D value$c$de$valnozo$minecraft$coordinate$Direction3D;

  protected boolean isSet$c$de$valnozo$minecraft$coordinate$Direction3D;

  protected Builder<? extends Direction3D> builder$c$de$valnozo$minecraft$coordinate$Direction3D;

  public Orientation3DBuilder withA(Direction3D value) {
    this.value$a$de$valnozo$minecraft$coordinate$Direction3D = value;
    this.isSet$a$de$valnozo$minecraft$coordinate$Direction3D = true;
    return self;
  }

  /**
   * Leaves any earlier value stored but ignored, since build() checks the flag first; a later
   * withA(value) call switches back.
   */
  public Orientation3DBuilder withA(Builder<? extends Direction3D> builder) {
    this.builder$a$de$valnozo$minecraft$coordinate$Direction3D = builder;
    this.isSet$a$de$valnozo$minecraft$coordinate$Direction3D = false;
    return self;
  }

  public Orientation3DBuilder withB(Direction3D value) {
    this.value$b$de$valnozo$minecraft$coordinate$Direction3D = value;
    this.isSet$b$de$valnozo$minecraft$coordinate$Direction3D = true;
    return self;
  }

  public Orientation3DBuilder withB(Builder<? extends Direction3D> builder) {
    this.builder$b$de$valnozo$minecraft$coordinate$Direction3D = builder;
    this.isSet$b$de$valnozo$minecraft$coordinate$Direction3D = false;
    return self;
  }

  public Orientation3DBuilder withC(Direction3D value) {
    this.value$c$de$valnozo$minecraft$coordinate$Direction3D = value;
    this.isSet$c$de$valnozo$minecraft$coordinate$Direction3D = true;
    return self;
  }

  public Orientation3DBuilder withC(Builder<? extends Direction3D> builder) {
    this.builder$c$de$valnozo$minecraft$coordinate$Direction3D = builder;
    this.isSet$c$de$valnozo$minecraft$coordinate$Direction3D = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      // The copy is shallow, so it shares the same Direction3D values and nested builders with
      // this instance.
      Orientation3DBuilder result = (Orientation3DBuilder) super.clone();
      result.self = result;
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  public Orientation3DBuilder but() {
    return (Orientation3DBuilder) clone();
  }

  @Override
  public Orientation3D build() {
    try {
      Direction3D _a;
      // The nested builder is consulted only if no plain value was set after it and it is not
      // null; otherwise the stored value is used.
      if (!this.isSet$a$de$valnozo$minecraft$coordinate$Direction3D
          && (this.builder$a$de$valnozo$minecraft$coordinate$Direction3D != null)) {
        _a = this.builder$a$de$valnozo$minecraft$coordinate$Direction3D.build();
      }
      else {
        // Holds null when neither withA overload was ever called, and that null is passed on to
        // the constructor.
        _a = this.value$a$de$valnozo$minecraft$coordinate$Direction3D;
      }
      Direction3D _b;
      if (!this.isSet$b$de$valnozo$minecraft$coordinate$Direction3D
          && (this.builder$b$de$valnozo$minecraft$coordinate$Direction3D != null)) {
        _b = this.builder$b$de$valnozo$minecraft$coordinate$Direction3D.build();
      }
      else {
        _b = this.value$b$de$valnozo$minecraft$coordinate$Direction3D;
      }
      Direction3D _c;
      if (!this.isSet$c$de$valnozo$minecraft$coordinate$Direction3D
          && (this.builder$c$de$valnozo$minecraft$coordinate$Direction3D != null)) {
        _c = this.builder$c$de$valnozo$minecraft$coordinate$Direction3D.build();
      }
      else {
        _c = this.value$c$de$valnozo$minecraft$coordinate$Direction3D;
      }
      Orientation3D result = new Orientation3D(_a, _b, _c);
      return result;
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Checked exceptions from nested builders or the constructor are wrapped so build() declares
      // none.
      throw new UndeclaredThrowableException(ex);
    }
  }
}
