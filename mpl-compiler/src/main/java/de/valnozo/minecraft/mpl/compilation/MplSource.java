package de.valnozo.minecraft.mpl.compilation;

import com.google.common.base.Preconditions;

import java.io.File;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import net.karneim.pojobuilder.GeneratePojoBuilder;

import org.antlr.v4.runtime.Token;

@Immutable
public class MplSource {
  @GeneratePojoBuilder
  public MplSource(@Nonnull File file, @Nonnull Token token, @Nonnull String line)
      throws NullPointerException {
    this.file = Preconditions.checkNotNull(file, "file == null!");
    this.token = Preconditions.checkNotNull(token, "token == null!");
    this.line = Preconditions.checkNotNull(line, "line == null!");
  }

  /**
   * The file in which this Object occurred, never {@code null}.
   */
  @Nonnull
  public final File file;

  /**
   * The {@link Token} that can be used to determine when and where this Object occurred, never
   * {@code null}.
   */
  @Nonnull
  public final Token token;

  /**
   * The code line which contains this Object, never {@code null}.
   */
  @Nonnull
  public final String line;

  /**
   * Taken from the ANTLR token, which numbers lines starting at 1.
   */
  @Nonnegative
  public int getLineNumber() {
    return token.getLine();
  }
}
