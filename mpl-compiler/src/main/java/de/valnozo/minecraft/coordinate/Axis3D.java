/*
 * Enumerates the three axes X, Y and Z of three-dimensional space.
 */
package de.valnozo.minecraft.coordinate;

public enum Axis3D {
  X,
  Y,
  Z;
}
