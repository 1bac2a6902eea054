/*
 * Builds an immutable MplSource from a File, an ANTLR Token and the source line. Each can be
 * supplied directly or through a nested Builder that is evaluated only inside build(). The with
 * overloads toggle a per-property isSet flag, so whichever of value or builder was given last is
 * used. clone()/but() give an independent shallow copy for deriving variants.
 */
package de.valnozo.minecraft.mpl.compilation;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

import org.antlr.v4.runtime.Token;

public class MplSourceBuilder implements Builder<MplSource>, Cloneable {

  protected MplSourceBuilder self = this;

  protected File fileValue;
  protected boolean isSetFile;
  protected Builder<? extends File> fileBuilder;

  public MplSourceBuilder withFile(File value) {
    this.fileValue = value;
    this.isSetFile = true;
    return self;
  }

  public MplSourceBuilder withFile(Builder<? extends File> builder) {
    this.fileBuilder = builder;
    this.isSetFile = false;
    return self;
  }

  protected Token tokenValue;
  protected boolean isSetToken;
  protected Builder<? extends Token> tokenBuilder;

  public MplSourceBuilder withToken(Token value) {
    this.tokenValue = value;
    this.isSetToken = true;
    return self;
  }

  public MplSourceBuilder withToken(Builder<? extends Token> builder) {
    this.tokenBuilder = builder;
    this.isSetToken = false;
    return self;
  }

  protected String lineValue;
  protected boolean isSetLine;
  protected Builder<? extends String> lineBuilder;

  public MplSourceBuilder withLine(String value) {
    this.lineValue = value;
    this.isSetLine = true;
    return self;
  }

  public MplSourceBuilder withLine(Builder<? extends String> builder) {
    this.lineBuilder = builder;
    this.isSetLine = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      MplSourceBuilder result = (MplSourceBuilder) super.clone();
      // Object.clone copies the self field too, so it must be reset here; otherwise the copy's
      // with methods would return the original builder.
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  public MplSourceBuilder but() {
    return (MplSourceBuilder) clone();
  }

  @Override
  public MplSource build() {
    try {
      MplSource result;

      File _file;
      if (!isSetFile && fileBuilder != null) {
        _file = fileBuilder.build();
      } else {
        _file = fileValue;
      }
      Token _token;
      if (!isSetToken && tokenBuilder != null) {
        _token = tokenBuilder.build();
      } else {
        _token = tokenValue;
      }
      String _line;
      if (!isSetLine && lineBuilder != null) {
        _line = lineBuilder.build();
      } else {
        _line = lineValue;
      }
      // A property never set reaches the constructor as null, where Preconditions.checkNotNull
      // throws NullPointerException; that is a RuntimeException, so the catch below rethrows it
      // unchanged.
      result = new MplSource(_file, _token, _line);

      return result;
    } catch (RuntimeException ex) {
      throw ex;
    } catch (Exception ex) {
      // Checked exceptions from nested builders are wrapped so that build() declares no checked
      // exception.
      throw new UndeclaredThrowableException(ex);
    }
  }
}
