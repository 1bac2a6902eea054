package net.karneim.pojobuilder;

/**
 * A builder of {@code T}; the project's builders implement it and nest each other through it.
 */
public interface Builder<T> {
  T build();
}
