/*
 * Checks Orientation3D: a string names each axis x, y and z once, each with an optional minus
 * sign, and any other string is rejected, as is the three-direction constructor when it gets two
 * directions on one axis.
 */
package de.valnozo.minecraft.coordinate;

import static de.valnozo.minecraft.coordinate.Direction3D.EAST;
import static de.valnozo.minecraft.coordinate.Direction3D.NORTH;
import static de.valnozo.minecraft.coordinate.Direction3D.UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

public class Orientation3DTest {
  @Test
  public void parsesEachLetterWithItsSign() {
    // x maps to east, -z to north and y to up, as returned by getA, getB and getC.
    Orientation3D orientation = new Orientation3D("x-zy");
    assertEquals(Arrays.asList(EAST, NORTH, UP),
        Arrays.asList(orientation.getA(), orientation.getB(), orientation.getC()));
  }

  @ParameterizedTest
  @ValueSource(strings = {"xxy", "xy", "xyzz", "x+yz", "--xyz", "abc", ""})
  public void rejectsOtherStrings(String orientation) {
    assertThrows(IllegalArgumentException.class, () -> new Orientation3D(orientation));
  }

  @Test
  public void rejectsTwoDirectionsOnOneAxis() {
    assertThrows(IllegalArgumentException.class, () -> new Orientation3D(EAST, Direction3D.WEST,
        UP));
  }
}
