/*
 * Pairs each of the six unit steps with an axis and a sign, and converts in both directions
 * between that pair and the constant.
 */
package de.valnozo.minecraft.coordinate;

/**
 * The six block faces, each a unit step along one {@link Axis3D}.
 */
public enum Direction3D {
  EAST(Axis3D.X, true),
  WEST(Axis3D.X, false),
  UP(Axis3D.Y, true),
  DOWN(Axis3D.Y, false),
  SOUTH(Axis3D.Z, true),
  NORTH(Axis3D.Z, false);

  private final Axis3D axis;
  private final boolean positive;

  private Direction3D(Axis3D axis, boolean positive) {
    this.axis = axis;
    this.positive = positive;
  }

  public Axis3D getAxis() {
    return axis;
  }

  public boolean isPositive() {
    return positive;
  }

  public Coordinate3D toCoordinate() {
    // Only the component on the direction's own axis is non-zero: EAST gives (1,0,0) and NORTH
    // gives (0,0,-1).
    int step = positive ? 1 : -1;
    return new Coordinate3D(axis == Axis3D.X ? step : 0, axis == Axis3D.Y ? step : 0,
        axis == Axis3D.Z ? step : 0);
  }

  public static Direction3D valueOf(Axis3D axis, boolean positive) {
    // Linear search over the constants; the exception is reached only when no constant matches, as
    // for a null axis.
    for (Direction3D direction : values()) {
      if (direction.axis == axis && direction.positive == positive) {
        return direction;
      }
    }
    throw new IllegalArgumentException("No direction on " + axis);
  }
}
