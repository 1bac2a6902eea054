/*
 * Holds a Minecraft version string, 1.12 by default, and returns it unchanged from toString;
 * nothing parses or checks it.
 */
package de.valnozo.minecraft.mpl.version;

import javax.annotation.concurrent.Immutable;

/**
 * The Minecraft version whose commands a compilation writes.
 */
@Immutable
public class MinecraftVersion {
  public static final MinecraftVersion DEFAULT = new MinecraftVersion("1.12");

  private final String version;

  public MinecraftVersion(String version) {
    this.version = version;
  }

  @Override
  public String toString() {
    return version;
  }
}
