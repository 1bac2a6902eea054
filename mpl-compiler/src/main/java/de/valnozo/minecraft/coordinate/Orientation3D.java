package de.valnozo.minecraft.coordinate;

import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

/**
 * Three directions A, B and C on three different axes. A chain runs along A, rows follow along B
 * (or C).
 */
@Immutable
public class Orientation3D {
  private static final Pattern ORIENTATION = Pattern.compile("(-?)([xyz])(-?)([xyz])(-?)([xyz])");

  private final Direction3D a;
  private final Direction3D b;
  private final Direction3D c;

  public Orientation3D(Direction3D a, Direction3D b, Direction3D c) {
    if (a == null || b == null || c == null
        || EnumSet.of(a.getAxis(), b.getAxis(), c.getAxis()).size() != 3) {
      throw new IllegalArgumentException(
          "An orientation needs three directions on three different axes: " + a + ", " + b + ", "
              + c);
    }
    this.a = a;
    this.b = b;
    this.c = c;
  }

  /**
   * Parses a string such as {@code "zyx"} or {@code "x-zy"}: the letters x, y and z, each once,
   * each optionally preceded by {@code -}, give A, B and C.
   */
  public Orientation3D(String orientation) {
    this(parse(orientation, 0), parse(orientation, 1), parse(orientation, 2));
  }

  private static Direction3D parse(String orientation, int index) {
    Matcher matcher = ORIENTATION.matcher(orientation);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Invalid orientation: " + orientation);
    }
    Axis3D axis = Axis3D.valueOf(matcher.group(2 * index + 2).toUpperCase());
    return Direction3D.valueOf(axis, matcher.group(2 * index + 1).isEmpty());
  }

  public Direction3D getA() {
    return a;
  }

  public Direction3D getB() {
    return b;
  }

  public Direction3D getC() {
    return c;
  }
}
