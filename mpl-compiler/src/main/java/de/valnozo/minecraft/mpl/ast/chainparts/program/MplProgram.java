/*
 * Gathers the input of compilation. The compiler puts the first segments of install and uninstall
 * in rows 0 and 1, places the processes after them, and lays everything out along orientation.
 * orientation, install and uninstall are package-private, so this package can also reach them
 * directly.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.program;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Orientation3D;
import de.valnozo.minecraft.mpl.compilation.MplCompilerContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

/**
 * What the interpreter makes of a file and the files it imports or includes.
 */
@Getter
@Setter
public class MplProgram {
  private final File programFile;
  private final MplCompilerContext context;
  Orientation3D orientation;
  MplProcess install;
  MplProcess uninstall;
  private Coordinate3D max;
  private Collection<MplProcess> processes = new ArrayList<>();
  private String name;
  private boolean script;

  public MplProgram(File programFile, MplCompilerContext context) {
    this.programFile = programFile;
    this.context = context;
  }
}
