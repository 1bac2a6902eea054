/*
 * Contract for objects that expose a name, which may be null.
 */
package de.valnozo.commons;

import javax.annotation.Nullable;

public interface Named {
  @Nullable
  String getName();

}
