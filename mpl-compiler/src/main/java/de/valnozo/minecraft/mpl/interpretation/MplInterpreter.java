/*
 * Turns one MPL file into parts of a shared MplProgram by walking its ANTLR parse tree as a
 * listener, and does the same for each file it imports or includes. Every nested interpreter gets
 * the same program and the same set of interpreted files, so each file is read at most once and
 * all processes and install or uninstall parts gather in one program. While walking, chainBuffer
 * points at the innermost chain that takes new parts: process and script bodies set it, and if and
 * while push themselves and pop back to their parent on exit. Each command line first resets
 * modifierBuffer, which the modifier callbacks fill and the part builders then read.
 */
package de.valnozo.minecraft.mpl.interpretation;

import de.valnozo.minecraft.coordinate.Orientation3D;
import de.valnozo.minecraft.mpl.antlr.MplBaseListener;
import de.valnozo.minecraft.mpl.antlr.MplLexer;
import de.valnozo.minecraft.mpl.antlr.MplParser;
import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ProcessType;
import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.Dependable;
import de.valnozo.minecraft.mpl.ast.chainparts.ModifiableChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.MplBreakpointBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplCallBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplCommandBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplIf;
import de.valnozo.minecraft.mpl.ast.chainparts.MplIfBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplInterceptBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplNotifyBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplSkip;
import de.valnozo.minecraft.mpl.ast.chainparts.MplStartBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplStopBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.MplWaitforBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplBreakBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplContinueBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplWhile;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplWhileBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProcess;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProcessBuilder;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProgram;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProgramBuilder;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.CompilerException;
import de.valnozo.minecraft.mpl.compilation.MplCompilerContext;
import de.valnozo.minecraft.mpl.compilation.MplSource;
import de.valnozo.minecraft.mpl.compilation.MplSourceBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Builds the {@link MplProgram} of a file and of the files it imports or includes. Errors go to the
 * context.
 */
public class MplInterpreter extends MplBaseListener {
  private final File programFile;
  private final MplProgram program;
  /**
   * Canonical files already interpreted in this compilation; the one set is shared by every nested
   * interpreter, so a file imported twice, or reached again through a cycle, is read only once.
   */
  private final Set<File> interpretedFiles;
  /**
   * True only for the file given to the public interpret; only that file names the program, sets
   * its orientation and turns its script into the install process.
   */
  private final boolean main;
  /**
   * The file's text split into lines, set at the start of interpret and used to put the offending
   * line into each error's source.
   */
  private List<String> lines;
  /**
   * The innermost chain that parts are added to; it stays null until a script, install, uninstall
   * or process body sets it.
   */
  private ChainPartBuffer chainBuffer;
  /**
   * Modifiers of the command line being walked, replaced for each line so none carry over to the
   * next part.
   */
  private ModifierBuffer modifierBuffer;

  private MplInterpreter(File programFile, MplProgram program, Set<File> interpretedFiles,
      boolean main) {
    this.programFile = programFile;
    this.program = program;
    this.interpretedFiles = interpretedFiles;
    this.main = main;
  }

  /**
   * Creates the program with orientation zyx, empty unnamed install and uninstall processes and no
   * processes, then interprets the main file into it; the result of that walk tells whether the
   * program is a script.
   */
  public static MplProgram interpret(File programFile, MplCompilerContext context)
      throws IOException {
    MplProgram program = new MplProgramBuilder().withProgramFile(programFile).withContext(context)
        .withOrientation(new Orientation3D("zyx")).withInstall(newProcess(null, false))
        .withUninstall(newProcess(null, false)).withProcesses(new ArrayList<>()).build();
    program.setScript(new MplInterpreter(programFile, program, new HashSet<>(), true).interpret());
    return program;
  }

  private static MplProcess newProcess(String name, boolean repeating) {
    return new MplProcessBuilder().withName(name).withRepeating(repeating)
        .withType(ProcessType.REMOTE).withTags(new ArrayList<>()).build();
  }

  /**
   * @return whether the file is a script
   */
  private boolean interpret() throws IOException {
    // Recorded before parsing, so that a file reaching itself again through its own imports is
    // skipped by include rather than read again.
    interpretedFiles.add(programFile.getCanonicalFile());
    lines = Files.readAllLines(programFile.toPath());
    // The error count before parsing; comparing with it afterwards shows whether this file alone
    // had syntax errors, even when earlier files already added some.
    int errors = program.getContext().getErrors().size();
    BaseErrorListener errorListener = new BaseErrorListener() {
      @Override
      public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
          int charPositionInLine, String msg, RecognitionException e) {
        // Lexer and parser errors come with only a line and a message, so a bare token holding the
        // line lets them use the same source lookup as every other error.
        CommonToken token = new CommonToken(Token.INVALID_TYPE);
        token.setLine(line);
        addError(token, msg);
      }
    };
    MplLexer lexer = new MplLexer(CharStreams.fromPath(programFile.toPath()));
    // The default listeners would print to the console; replacing them sends every syntax error
    // into the context.
    lexer.removeErrorListeners();
    lexer.addErrorListener(errorListener);
    MplParser parser = new MplParser(new CommonTokenStream(lexer));
    parser.removeErrorListeners();
    parser.addErrorListener(errorListener);
    MplParser.FileContext file = parser.file();
    // A file with syntax errors adds no parts and no processes, and its imports are not followed.
    if (program.getContext().getErrors().size() == errors) {
      try {
        new ParseTreeWalker().walk(this, file);
      } catch (UncheckedIOException ex) {
        // include wraps IOException because listener methods can't throw checked exceptions;
        // unwrapping here lets interpret throw it again, also from files nested several levels
        // deep.
        throw ex.getCause();
      }
    }
    // Still answered after syntax errors, from whatever the parser recovered.
    return file.scriptFile() != null;
  }

  private MplSource source(Token token) {
    String line = lines.isEmpty() ? "" : lines.get(Math.min(token.getLine(), lines.size()) - 1);
    return new MplSourceBuilder().withFile(programFile).withToken(token).withLine(line).build();
  }

  private MplSource source(ParserRuleContext ctx) {
    return source(ctx.getStart());
  }

  private void addError(Token token, String message) {
    program.getContext().addError(new CompilerException(source(token), message));
  }

  /**
   * Looks only at the direct children of the rule, for keywords such as repeat, not or needs.
   */
  private static boolean hasToken(ParserRuleContext ctx, String text) {
    for (ParseTree child : ctx.children) {
      if (child instanceof TerminalNode && child.getText().equals(text)) {
        return true;
      }
    }
    return false;
  }

  private static String nameOf(TerminalNode identifier) {
    return identifier != null ? identifier.getText() : null;
  }

  /**
   * Drops the first and last character, the quotes, so "b.mpl" becomes b.mpl; nothing between them
   * is unescaped.
   */
  private static String unquote(TerminalNode string) {
    String text = string.getText();
    return text.substring(1, text.length() - 1);
  }

  // ---------------------------------------------------------------------------------------------
  // Files

  @Override
  public void enterScriptFile(MplParser.ScriptFileContext ctx) {
    // Top-level parts of a script gather in an unnamed inline process that is not repeating.
    chainBuffer = new MplProcessBuilder().withRepeating(false).withType(ProcessType.INLINE)
        .withTags(new ArrayList<>()).withSource(source(ctx)).build();
  }

  @Override
  public void exitScriptFile(MplParser.ScriptFileContext ctx) {
    // Only the main file's script is kept; an imported script's parts are dropped, and include
    // reports it as an error.
    if (main) {
      // The script takes install's place, after what the imported files install.
      MplProcess script = (MplProcess) chainBuffer;
      // Install parts gathered so far from imported or included files are copied first, so they
      // run before the script's own parts.
      List<ChainPart> chainParts = new ArrayList<>(program.getInstall().getChainParts());
      chainParts.addAll(script.getChainParts());
      script.setChainParts(chainParts);
      program.setInstall(script);
    }
  }

  @Override
  public void enterImportDeclaration(MplParser.ImportDeclarationContext ctx) {
    include(ctx.STRING());
  }

  @Override
  public void enterInclude(MplParser.IncludeContext ctx) {
    include(ctx.STRING());
  }

  /**
   * Resolves the path against the including file's directory, so lib/a.mpl importing ../b.mpl
   * reaches b.mpl beside the main file. A file already interpreted is skipped without error;
   * otherwise a nested interpreter adds its processes and install parts to the same program, and a
   * script is reported only after it was interpreted.
   */
  private void include(TerminalNode string) {
    String path = unquote(string);
    File file = new File(programFile.getParentFile(), path);
    try {
      if (!file.isFile()) {
        addError(string.getSymbol(), "File not found: " + path);
      } else if (!interpretedFiles.contains(file.getCanonicalFile())
          && new MplInterpreter(file, program, interpretedFiles, false).interpret()) {
        addError(string.getSymbol(), "A script can't be imported or included: " + path);
      }
    } catch (IOException ex) {
      // Listener methods can't throw IOException; interpret unwraps this around the walk.
      throw new UncheckedIOException(ex);
    }
  }

  @Override
  public void enterProject(MplParser.ProjectContext ctx) {
    // Project names in imported or included files are ignored.
    if (main) {
      program.setName(ctx.IDENTIFIER().getText());
    }
  }

  @Override
  public void enterOrientation(MplParser.OrientationContext ctx) {
    // Orientation3D rejects a bad string with IllegalArgumentException, whose message becomes the
    // error at the string, as in Invalid orientation: xy. Files other than the main one are
    // checked, but their orientation is not applied.
    try {
      Orientation3D orientation = new Orientation3D(unquote(ctx.STRING()));
      if (main) {
        program.setOrientation(orientation);
      }
    } catch (IllegalArgumentException ex) {
      addError(ctx.STRING().getSymbol(), ex.getMessage());
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Processes

  @Override
  public void enterInstall(MplParser.InstallContext ctx) {
    // Every file's install block points at the same install process, so their parts join one chain
    // in the order the files are walked; uninstall below works the same way.
    chainBuffer = program.getInstall();
  }

  @Override
  public void enterUninstall(MplParser.UninstallContext ctx) {
    chainBuffer = program.getUninstall();
  }

  @Override
  public void enterProcess(MplParser.ProcessContext ctx) {
    String name = ctx.IDENTIFIER().getText();
    // A process repeats when repeat appears among the declaration's direct tokens.
    MplProcess process = new MplProcessBuilder().withName(name)
        .withRepeating(hasToken(ctx, "repeat")).withType(ProcessType.REMOTE)
        .withTags(new ArrayList<>()).withSource(source(ctx)).build();
    // Names are compared across all files, since processes from imports share this list.
    if (program.getProcesses().stream().anyMatch(p -> p.getName().equals(name))) {
      addError(ctx.IDENTIFIER().getSymbol(), "Duplicate process: " + name);
    } else {
      program.getProcesses().add(process);
    }
    // A duplicate still becomes the buffer, so its body is still checked for errors, though the
    // process is not in the program.
    chainBuffer = process;
  }

  // ---------------------------------------------------------------------------------------------
  // Nesting

  @Override
  public void enterIfDeclaration(MplParser.IfDeclarationContext ctx) {
    // The if joins the current chain through addPart, then becomes the buffer, so its then-block
    // parts go into it.
    MplIf mplIf = new MplIfBuilder().withParent(chainBuffer).withNot(hasToken(ctx, "not"))
        .withCondition(ctx.COMMAND().getText()).withSource(source(ctx)).build();
    addPart(mplIf);
    chainBuffer = mplIf;
  }

  /**
   * Casts because by the time else is entered, every part nested in the then-block has exited and
   * the innermost buffer is this if; from here its chain is the else branch.
   */
  @Override
  public void enterElseDeclaration(MplParser.ElseDeclarationContext ctx) {
    ((MplIf) chainBuffer).enterElse();
  }

  @Override
  public void exitIfDeclaration(MplParser.IfDeclarationContext ctx) {
    // Returns to the chain that held the if, given as parent when it was built.
    chainBuffer = chainBuffer.getParent();
  }

  @Override
  public void enterWhileDeclaration(MplParser.WhileDeclarationContext ctx) {
    // The first of while or repeat decides: repeat first, as in repeat { } while not: cond, checks
    // after the body; while first, as in while: cond repeat { }, checks before it. A plain repeat
    // with no while is trailing too.
    boolean trailing = false;
    for (ParseTree child : ctx.children) {
      if (child.getText().equals("while") || child.getText().equals("repeat")) {
        trailing = child.getText().equals("repeat");
        break;
      }
    }
    // The label is null for an unlabelled loop, and the condition is null for a loop with no
    // while.
    MplWhile loop = new MplWhileBuilder().withParent(chainBuffer)
        .withLabel(nameOf(ctx.IDENTIFIER())).withNot(hasToken(ctx, "not")).withTrailing(trailing)
        .withCondition(ctx.COMMAND() != null ? ctx.COMMAND().getText() : null)
        .withSource(source(ctx)).build();
    addPart(loop);
    chainBuffer = loop;
  }

  @Override
  public void exitWhileDeclaration(MplParser.WhileDeclarationContext ctx) {
    chainBuffer = chainBuffer.getParent();
  }

  // ---------------------------------------------------------------------------------------------
  // Modifiers

  @Override
  public void enterMplCommand(MplParser.MplCommandContext ctx) {
    // A fresh buffer for each command line, so modifiers never carry over from one part to the
    // next.
    modifierBuffer = new ModifierBuffer();
  }

  @Override
  public void enterModus(MplParser.ModusContext ctx) {
    // A second mode is reported, and the later one still wins: chain, impulse gives IMPULSE and
    // the error Duplicate mode modifier: impulse. The text, upper-cased, is taken as the name of a
    // Mode constant.
    if (modifierBuffer.getModeToken() != null) {
      addError(ctx.getStart(), "Duplicate mode modifier: " + ctx.getText());
    }
    modifierBuffer.setMode(Mode.valueOf(ctx.getText().toUpperCase()));
    modifierBuffer.setModeToken(ctx.getStart());
  }

  @Override
  public void enterConditional(MplParser.ConditionalContext ctx) {
    if (modifierBuffer.getConditionalToken() != null) {
      addError(ctx.getStart(), "Duplicate conditional modifier: " + ctx.getText());
    }
    // invert or conditional, upper-cased, names the Conditional constant; a second one is reported
    // just like a second mode.
    modifierBuffer.setConditional(Conditional.valueOf(ctx.getText().toUpperCase()));
    modifierBuffer.setConditionalToken(ctx.getStart());
  }

  @Override
  public void enterAuto(MplParser.AutoContext ctx) {
    if (modifierBuffer.getNeedsRedstoneToken() != null) {
      addError(ctx.getStart(), "Duplicate redstone modifier: " + ctx.getText());
    }
    // needs redstone sets true, always active sets false.
    modifierBuffer.setNeedsRedstone(hasToken(ctx, "needs"));
    modifierBuffer.setNeedsRedstoneToken(ctx.getStart());
  }

  // ---------------------------------------------------------------------------------------------
  // Parts

  /**
   * Adds the part to the innermost chain. A conditional or invert part depends on the part before
   * it, which must be {@link Dependable}.
   */
  private void addPart(ChainPart part) {
    // Only a conditional or invert part looks back; the previous part is the last one in the
    // innermost chain, so the first part of a then-block or loop body has none and is reported.
    List<ChainPart> chain = chainBuffer.getChainParts();
    if (part instanceof ModifiableChainPart && ((ModifiableChainPart) part).isConditional()) {
      ChainPart previous = chain.isEmpty() ? null : chain.get(chain.size() - 1);
      if (previous instanceof Dependable) {
        ((ModifiableChainPart) part).setPrevious((Dependable) previous);
      } else {
        // The error points at the modifier as written, which relies on the part being built from
        // the current modifier buffer with its conditional token set. The part is still added
        // after the error.
        Token token = modifierBuffer.getConditionalToken();
        addError(token, "The modifier '" + token.getText()
            + "' needs a command, start or stop before it in the same chain");
      }
    }
    chain.add(part);
  }

  @Override
  public void enterCommand(MplParser.CommandContext ctx) {
    // Each part below takes its modifiers from the buffer filled for this command line.
    addPart(new MplCommandBuilder().withCommand(ctx.COMMAND().getText())
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterCall(MplParser.CallContext ctx) {
    addPart(new MplCallBuilder().withProcess(ctx.IDENTIFIER().getText())
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterStart(MplParser.StartContext ctx) {
    addPart(new MplStartBuilder().withSelector(ctx.IDENTIFIER().getText())
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterStop(MplParser.StopContext ctx) {
    // A stop without a name gets a null selector.
    addPart(new MplStopBuilder().withSelector(nameOf(ctx.IDENTIFIER()))
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterWaitfor(MplParser.WaitforContext ctx) {
    addPart(new MplWaitforBuilder().withEvent(ctx.IDENTIFIER().getText())
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterNotifyDeclaration(MplParser.NotifyDeclarationContext ctx) {
    // A notify without a name gets a null event.
    addPart(new MplNotifyBuilder().withEvent(nameOf(ctx.IDENTIFIER()))
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterIntercept(MplParser.InterceptContext ctx) {
    addPart(new MplInterceptBuilder().withEvent(ctx.IDENTIFIER().getText())
        .withModifier(modifierBuffer).withSource(source(ctx)).build());
  }

  @Override
  public void enterBreakpoint(MplParser.BreakpointContext ctx) {
    // The message is the file name and line, such as test.mpl:3; no source is attached.
    addPart(new MplBreakpointBuilder()
        .withMessage(programFile.getName() + ":" + ctx.getStart().getLine())
        .withModifier(modifierBuffer).build());
  }

  @Override
  public void enterBreakDeclaration(MplParser.BreakDeclarationContext ctx) {
    // Without a label, break and continue act on the innermost loop; when no loop is found,
    // findLoop reports it and no part is added.
    String label = nameOf(ctx.IDENTIFIER());
    MplWhile loop = findLoop(ctx, label);
    if (loop != null) {
      addPart(new MplBreakBuilder().withLabel(label).withLoop(loop).withModifier(modifierBuffer)
          .withSource(source(ctx)).build());
    }
  }

  @Override
  public void enterContinueDeclaration(MplParser.ContinueDeclarationContext ctx) {
    String label = nameOf(ctx.IDENTIFIER());
    MplWhile loop = findLoop(ctx, label);
    if (loop != null) {
      addPart(new MplContinueBuilder().withLabel(label).withLoop(loop)
          .withModifier(modifierBuffer).withSource(source(ctx)).build());
    }
  }

  /**
   * Walks from the innermost buffer out through its parents, passing through ifs, and returns the
   * first loop whose label matches, or any loop when label is null. Otherwise it reports break
   * outside of a loop, using the keyword's own text, or Unknown loop label, and returns null.
   */
  private MplWhile findLoop(ParserRuleContext ctx, String label) {
    for (ChainPartBuffer buffer = chainBuffer; buffer != null; buffer = buffer.getParent()) {
      if (buffer instanceof MplWhile
          && (label == null || label.equals(((MplWhile) buffer).getLabel()))) {
        return (MplWhile) buffer;
      }
    }
    addError(ctx.getStart(), label == null ? ctx.getStart().getText() + " outside of a loop"
        : "Unknown loop label: " + label);
    return null;
  }

  @Override
  public void enterSkipDeclaration(MplParser.SkipDeclarationContext ctx) {
    // A skip carries no modifiers and no source, and since it is not Dependable, a conditional or
    // invert part after it is reported.
    addPart(new MplSkip());
  }
}
