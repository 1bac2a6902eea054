/*
 * Assembles a Coordinate3D from three double components. Each component is supplied either as a
 * plain value or as a nested Builder that is asked for its value only when build() runs. Setters
 * return self so calls chain, and but() copies the settings so variants can branch from one base.
 */
package de.valnozo.minecraft.coordinate;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class Coordinate3DBuilder implements Builder<Coordinate3D>, Cloneable {
  /**
   * Returned by every setter; clone() repoints it at the copy, so chained calls on a copy never
   * modify the original.
   */
  protected Coordinate3DBuilder self = this;

  protected double value$x$double;

  /**
   * True when the plain value wins; the builder overload resets it to false so the nested builder
   * is used instead, and the last call wins.
   */
  protected boolean isSet$x$double;

  protected Builder<? extends Double> builder$x$double;

  protected double value$y$double;

  protected boolean isSet$y$double;

  protected Builder<? extends Double> builder$y$double;

  protected double value$z$double;

  protected boolean isSet$z$double;

  protected Builder<? extends Double> builder$z$double;

  public Coordinate3DBuilder withX(double value) {
    this.value$x$double = value;
    this.isSet$x$double = true;
    return self;
  }

  public Coordinate3DBuilder withX(Builder<? extends Double> builder) {
    this.builder$x$double = builder;
    this.isSet$x$double = false;
    return self;
  }

  public Coordinate3DBuilder withY(double value) {
    this.value$y$double = value;
    this.isSet$y$double = true;
    return self;
  }

  public Coordinate3DBuilder withY(Builder<? extends Double> builder) {
    this.builder$y$double = builder;
    this.isSet$y$double = false;
    return self;
  }

  public Coordinate3DBuilder withZ(double value) {
    this.value$z$double = value;
    this.isSet$z$double = true;
    return self;
  }

  public Coordinate3DBuilder withZ(Builder<? extends Double> builder) {
    this.builder$z$double = builder;
    this.isSet$z$double = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      // Object.clone is shallow, so the copy shares any nested component builders with this
      // instance.
      Coordinate3DBuilder result = (Coordinate3DBuilder) super.clone();
      result.self = result;
      return result;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  public Coordinate3DBuilder but() {
    return (Coordinate3DBuilder) clone();
  }

  @Override
  public Coordinate3D build() {
    try {
      // A component with neither a value nor a builder set falls back to the default 0.0.
      double _x;
      if (!this.isSet$x$double && (this.builder$x$double != null)) {
        _x = this.builder$x$double.build();
      }
      else {
        _x = this.value$x$double;
      }
      double _y;
      if (!this.isSet$y$double && (this.builder$y$double != null)) {
        _y = this.builder$y$double.build();
      }
      else {
        _y = this.value$y$double;
      }
      double _z;
      if (!this.isSet$z$double && (this.builder$z$double != null)) {
        _z = this.builder$z$double.build();
      }
      else {
        _z = this.value$z$double;
      }
      // The int cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
      Coordinate3D result = new Coordinate3D((int) _x, (int) _y, (int) _z);
      return result;
    }
    catch (RuntimeException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Checked exceptions are wrapped so build() needs no throws clause; runtime exceptions are
      // rethrown unchanged just above.
      throw new UndeclaredThrowableException(ex);
    }
  }
}
