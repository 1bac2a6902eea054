/*
 * Assembles an MplProgram through a fluent, cloneable builder that keeps each property as a value,
 * a flag marking that value as given, and an optional nested builder. build passes only the
 * program file and compiler context to the MplProgram constructor. It then applies max, processes,
 * name and script through setters and writes orientation, install and uninstall straight into the
 * program's fields. A property given neither as a value nor as a builder is left as the
 * constructor made it. File and context are the exception: when absent, they become null.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.program;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Orientation3D;
import de.valnozo.minecraft.mpl.compilation.MplCompilerContext;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.Collection;

import net.karneim.pojobuilder.Builder;

public class MplProgramBuilder implements Builder<MplProgram>, Cloneable {
  /**
   * Reference returned by every with method; clone resets it to the copy so chaining on a copy
   * never reaches back into the original builder.
   */
  protected MplProgramBuilder self = this;

  /**
   * The file and context are the only constructor inputs; all later properties are applied to the
   * already constructed program.
   */
  protected File programFile;

  protected boolean isSetProgramFile;

  protected Builder<? extends File> builderProgramFile;

  protected MplCompilerContext context;

  protected boolean isSetContext;

  protected Builder<? extends MplCompilerContext> builderContext;

  protected Orientation3D orientation;

  protected boolean isSetOrientation;

  protected Builder<? extends Orientation3D> builderOrientation;

  protected MplProcess install;

  protected boolean isSetInstall;

  protected Builder<? extends MplProcess> builderInstall;

  protected MplProcess uninstall;

  protected boolean isSetUninstall;

  protected Builder<? extends MplProcess> builderUninstall;

  protected Coordinate3D max;

  protected boolean isSetMax;

  protected Builder<? extends Coordinate3D> builderMax;

  protected Collection<MplProcess> processes;

  protected boolean isSetProcesses;

  protected Builder<? extends Collection<MplProcess>> builderProcesses;

  protected String name;

  protected boolean isSetName;

  protected Builder<? extends String> builderName;

  protected boolean script;

  protected boolean isSetScript;

  protected Builder<? extends Boolean> builderScript;

  /**
   * Setting the flag makes build use this value and ignore any builder stored earlier for the
   * file.
   */
  public MplProgramBuilder withProgramFile(File value) {
    this.programFile = value;
    this.isSetProgramFile = true;
    return this.self;
  }

  /**
   * Clears the flag without erasing the old value, so the last overload called wins; e.g.
   * withProgramFile(f) then withProgramFile(b) builds the file from b.
   */
  public MplProgramBuilder withProgramFile(Builder<? extends File> builder) {
    this.builderProgramFile = builder;
    this.isSetProgramFile = false;
    return this.self;
  }

  public MplProgramBuilder withContext(MplCompilerContext value) {
    this.context = value;
    this.isSetContext = true;
    return this.self;
  }

  public MplProgramBuilder withContext(Builder<? extends MplCompilerContext> builder) {
    this.builderContext = builder;
    this.isSetContext = false;
    return this.self;
  }

  public MplProgramBuilder withOrientation(Orientation3D value) {
    this.orientation = value;
    this.isSetOrientation = true;
    return this.self;
  }

  public MplProgramBuilder withOrientation(Builder<? extends Orientation3D> builder) {
    this.builderOrientation = builder;
    this.isSetOrientation = false;
    return this.self;
  }

  public MplProgramBuilder withInstall(MplProcess value) {
    this.install = value;
    this.isSetInstall = true;
    return this.self;
  }

  public MplProgramBuilder withInstall(Builder<? extends MplProcess> builder) {
    this.builderInstall = builder;
    this.isSetInstall = false;
    return this.self;
  }

  public MplProgramBuilder withUninstall(MplProcess value) {
    this.uninstall = value;
    this.isSetUninstall = true;
    return this.self;
  }

  public MplProgramBuilder withUninstall(Builder<? extends MplProcess> builder) {
    this.builderUninstall = builder;
    this.isSetUninstall = false;
    return this.self;
  }

  public MplProgramBuilder withMax(Coordinate3D value) {
    this.max = value;
    this.isSetMax = true;
    return this.self;
  }

  public MplProgramBuilder withMax(Builder<? extends Coordinate3D> builder) {
    this.builderMax = builder;
    this.isSetMax = false;
    return this.self;
  }

  public MplProgramBuilder withProcesses(Collection<MplProcess> value) {
    this.processes = value;
    this.isSetProcesses = true;
    return this.self;
  }

  public MplProgramBuilder withProcesses(Builder<? extends Collection<MplProcess>> builder) {
    this.builderProcesses = builder;
    this.isSetProcesses = false;
    return this.self;
  }

  public MplProgramBuilder withName(String value) {
    this.name = value;
    this.isSetName = true;
    return this.self;
  }

  public MplProgramBuilder withName(Builder<? extends String> builder) {
    this.builderName = builder;
    this.isSetName = false;
    return this.self;
  }

  public MplProgramBuilder withScript(boolean value) {
    this.script = value;
    this.isSetScript = true;
    return this.self;
  }

  public MplProgramBuilder withScript(Builder<? extends Boolean> builder) {
    this.builderScript = builder;
    this.isSetScript = false;
    return this.self;
  }

  /**
   * Object.clone copies shallowly, so the copy shares the processes collection, the context, the
   * install and uninstall processes and all nested builders with the original.
   */
  @Override
  public Object clone() {
    try {
      MplProgramBuilder result = (MplProgramBuilder) super.clone();
      result.self = result;
      return result;
    } catch (final CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * Copy for deriving variants from a shared template, e.g. base.but().withName("other").build()
   * leaves base unchanged.
   */
  public MplProgramBuilder but() {
    return (MplProgramBuilder) clone();
  }

  @Override
  public MplProgram build() {
    try {
      File programFile;
      // If the flag is clear and no builder exists, the field is used as is, which stays null
      // unless a value was given earlier.
      if (!this.isSetProgramFile && this.builderProgramFile != null) {
        programFile = this.builderProgramFile.build();
      } else {
        programFile = this.programFile;
      }
      MplCompilerContext context;
      if (!this.isSetContext && this.builderContext != null) {
        context = this.builderContext.build();
      } else {
        context = this.context;
      }
      // Constructing first is required because the remaining properties are applied to this
      // instance; if a property was not given, its setter is skipped and the constructor's default
      // remains.
      MplProgram result = new MplProgram(programFile, context);
      if (this.isSetMax) {
        result.setMax(this.max);
      } else if (this.builderMax != null) {
        result.setMax(this.builderMax.build());
      }
      if (this.isSetProcesses) {
        result.setProcesses(this.processes);
      } else if (this.builderProcesses != null) {
        result.setProcesses(this.builderProcesses.build());
      }
      if (this.isSetName) {
        result.setName(this.name);
      } else if (this.builderName != null) {
        result.setName(this.builderName.build());
      }
      if (this.isSetScript) {
        result.setScript(this.script);
      } else if (this.builderScript != null) {
        result.setScript(this.builderScript.build());
      }
      // Orientation, install and uninstall have no setter call here; they are assigned directly to
      // the program's fields, which this builder can reach because it shares MplProgram's package.
      if (this.isSetOrientation) {
        result.orientation = this.orientation;
      } else if (this.builderOrientation != null) {
        result.orientation = this.builderOrientation.build();
      }
      if (this.isSetInstall) {
        result.install = this.install;
      } else if (this.builderInstall != null) {
        result.install = this.builderInstall.build();
      }
      if (this.isSetUninstall) {
        result.uninstall = this.uninstall;
      } else if (this.builderUninstall != null) {
        result.uninstall = this.builderUninstall.build();
      }
      return result;
    } catch (final RuntimeException ex) {
      throw ex;
    } catch (final Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
