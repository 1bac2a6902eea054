/*
 * Doubles each backslash in a string, so a\b becomes a\\b; the class itself cannot be
 * instantiated.
 */
package de.valnozo.commons;

public class StringUtils {
  protected StringUtils() throws Exception {
    throw new Exception("Utils Classes cannot be instantiated!");
  }

  public static String escapeBackslashes(String literal) {
    return literal.replace("\\", "\\\\");
  }
}
