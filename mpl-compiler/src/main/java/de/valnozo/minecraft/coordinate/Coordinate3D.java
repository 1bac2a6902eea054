/*
 * Immutable integer block position. Each arithmetic method returns a new instance. equals and
 * hashCode compare all three axes, so positions can key hash maps.
 */
package de.valnozo.minecraft.coordinate;

import javax.annotation.concurrent.Immutable;

/**
 * A block position. {@link #toAbsoluteString()} gives {@code "x y z"}, {@link #toRelativeString()}
 * gives {@code "~x ~y ~z"} with a bare {@code ~} for 0.
 */
@Immutable
public class Coordinate3D {
  private final int x;
  private final int y;
  private final int z;

  public Coordinate3D(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZ() {
    return z;
  }

  public Coordinate3D plus(Coordinate3D other) {
    return new Coordinate3D(x + other.x, y + other.y, z + other.z);
  }

  public Coordinate3D minus(Coordinate3D other) {
    return new Coordinate3D(x - other.x, y - other.y, z - other.z);
  }

  public Coordinate3D mult(int factor) {
    // mult(-1) negates a position and mult(2) doubles a step; the placement code uses both.
    return new Coordinate3D(x * factor, y * factor, z * factor);
  }

  public String toAbsoluteString() {
    return x + " " + y + " " + z;
  }

  public String toRelativeString() {
    return relative(x) + " " + relative(y) + " " + relative(z);
  }

  private static String relative(int value) {
    // Zero becomes a bare tilde and any other value is appended to it: relative(-2) gives "~-2"
    // and relative(0) gives "~".
    return value == 0 ? "~" : "~" + value;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Coordinate3D)) {
      return false;
    }
    Coordinate3D other = (Coordinate3D) obj;
    return x == other.x && y == other.y && z == other.z;
  }

  @Override
  public int hashCode() {
    // Folds the axes with factor 31, so (1,2,3) gives (1*31+2)*31+3 = 1026; int overflow wraps,
    // which only spreads the hash.
    return (x * 31 + y) * 31 + z;
  }

  @Override
  public String toString() {
    return "Coordinate3D(" + toAbsoluteString() + ")";
  }
}
