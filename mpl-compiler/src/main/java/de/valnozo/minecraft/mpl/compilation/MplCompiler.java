/*
 * Turns an interpreted program into a map from relative positions to blocks, in two phases. First
 * each process, then install and uninstall, is built into segments. During a build, process,
 * segments and current name the chain being built and the segment that takes new commands, and any
 * command that must name another block's position is recorded in references. place then lays the
 * segments out as parallel rows, gives every command a position, rewrites placeholders as relative
 * coordinates and fills the bounding box with air. Segments hand control to each other through
 * markers, activations and testforblock checks on earlier blocks.
 */
package de.valnozo.minecraft.mpl.compilation;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Orientation3D;
import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ProcessType;
import de.valnozo.minecraft.mpl.ast.chainparts.ChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.ModifiableChainPart;
import de.valnozo.minecraft.mpl.ast.chainparts.MplBreakpoint;
import de.valnozo.minecraft.mpl.ast.chainparts.MplCall;
import de.valnozo.minecraft.mpl.ast.chainparts.MplCommand;
import de.valnozo.minecraft.mpl.ast.chainparts.MplIf;
import de.valnozo.minecraft.mpl.ast.chainparts.MplIntercept;
import de.valnozo.minecraft.mpl.ast.chainparts.MplNotify;
import de.valnozo.minecraft.mpl.ast.chainparts.MplSkip;
import de.valnozo.minecraft.mpl.ast.chainparts.MplStart;
import de.valnozo.minecraft.mpl.ast.chainparts.MplStop;
import de.valnozo.minecraft.mpl.ast.chainparts.MplWaitfor;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplBreak;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplContinue;
import de.valnozo.minecraft.mpl.ast.chainparts.loop.MplWhile;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProcess;
import de.valnozo.minecraft.mpl.ast.chainparts.program.MplProgram;
import de.valnozo.minecraft.mpl.blocks.AirBlock;
import de.valnozo.minecraft.mpl.blocks.CommandBlock;
import de.valnozo.minecraft.mpl.blocks.MplBlock;
import de.valnozo.minecraft.mpl.blocks.Transmitter;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.commands.chainlinks.Command;
import de.valnozo.minecraft.mpl.commands.chainlinks.CommandBuilder;
import de.valnozo.minecraft.mpl.commands.chainlinks.InternalCommand;
import de.valnozo.minecraft.mpl.commands.chainlinks.NoOperationCommand;
import de.valnozo.minecraft.mpl.compilation.CompilerOptions.CompilerOption;
import de.valnozo.minecraft.mpl.interpretation.MplInterpreter;
import de.valnozo.minecraft.mpl.version.MinecraftVersion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compiles an MPL file into blocks. Every process is cut into segments: rows of command blocks
 * along A that start with an entry and are triggered only through it. A command that names a
 * position holds {@code ${}} until the blocks are placed.
 */
public class MplCompiler {
  private static final String REFERENCE = "${}";

  /**
   * When transmitter is set, a transmitter block takes the row start and the segment's own
   * position is that block, not the first command.
   */
  private static class Segment {
    final List<Command> commands = new ArrayList<>();
    boolean transmitter;
  }

  private final MplProgram program;
  private final MplCompilerContext context;
  private final boolean transmitter;
  /** What each command with a reference points at: a {@link Segment} or a {@link Command}. */
  private final Map<Command, Object> references = new IdentityHashMap<>();
  /** For each loop: where {@code continue} goes, then where {@code break} goes. */
  private final Map<MplWhile, Segment[]> loops = new IdentityHashMap<>();
  /**
   * Builder state, overwritten by each build call: the chain being built, its segments in creation
   * order, and the segment that receives new commands.
   */
  private MplProcess process;
  private List<Segment> segments;
  private Segment current;

  private MplCompiler(MplProgram program, MplCompilerContext context) {
    this.program = program;
    this.context = context;
    this.transmitter = context.getOptions().hasOption(CompilerOption.TRANSMITTER);
  }

  /**
   * Compiles even when interpretation reported errors, then throws if either stage added any error
   * to the shared context, so all errors come at once.
   */
  public static MplCompilationResult compile(File programFile, CompilerOptions options)
      throws IOException, CompilationFailedException {
    MplCompilerContext context = new MplCompilerContextBuilder()
        .withVersion(MinecraftVersion.DEFAULT).withOptions(options).build();
    MplProgram program = MplInterpreter.interpret(programFile, context);
    MplCompilationResult result = new MplCompiler(program, context).compile();
    if (!context.getErrors().isEmpty()) {
      throw new CompilationFailedException(context.getErrors());
    }
    return result;
  }

  /**
   * Processes are built first so that their first segments exist when install gets one marker per
   * process, placed after its entry. uninstall's last segment gets one kill per process name. Rows
   * 0 and 1 hold the first install and uninstall segments, then come their remaining segments,
   * then each process's segments in program order.
   */
  private MplCompilationResult compile() {
    Map<MplProcess, List<Segment>> processSegments = new LinkedHashMap<>();
    for (MplProcess p : program.getProcesses()) {
      processSegments.put(p, build(p, new ArrayList<>()));
    }
    List<Command> markers = new ArrayList<>();
    List<Command> kills = new ArrayList<>();
    processSegments.forEach((p, s) -> {
      markers.add(marker(p.getName(), s.get(0)));
      kills.add(new InternalCommand("/kill @e[name=" + p.getName() + "]", Mode.CHAIN));
    });
    List<Segment> install = build(program.getInstall(), markers);
    List<Segment> uninstall = build(program.getUninstall(), new ArrayList<>());
    uninstall.get(uninstall.size() - 1).commands.addAll(kills);

    List<Segment> rows = new ArrayList<>();
    rows.add(install.get(0));
    rows.add(uninstall.get(0));
    rows.addAll(install.subList(1, install.size()));
    rows.addAll(uninstall.subList(1, uninstall.size()));
    processSegments.values().forEach(rows::addAll);
    return place(rows);
  }

  // -----------------------------------------------------------------------------------------------
  // Segments

  private List<Segment> build(MplProcess process, List<Command> prefix) {
    // prefix goes right behind the first segment's entry.
    this.process = process;
    segments = new ArrayList<>();
    current = newSegment(true);
    current.commands.addAll(prefix);
    for (ChainPart part : process.getChainParts()) {
      add(part);
    }
    // A called process notifies its own name at the end of the segment it finished in, which
    // resumes the caller waiting on a name_NOTIFY marker.
    if (process.getName() != null && !process.isRepeating()) {
      current.commands.addAll(notify(process.getName()));
    }
    return segments;
  }

  private Segment newSegment(boolean first) {
    Segment segment = new Segment();
    // Registered at once, so creation order, not execution order, decides the row a segment gets.
    segments.add(segment);
    if (first && process.getType() == ProcessType.INLINE) {
      // A script runs as soon as it is placed.
      Command entry = new NoOperationCommand(Mode.IMPULSE);
      entry.setNeedsRedstone(false);
      segment.commands.add(entry);
      return segment;
    }
    segment.transmitter = transmitter;
    if (first && process.isRepeating()) {
      segment.commands.add(new NoOperationCommand(Mode.REPEAT));
    } else if (transmitter) {
      // The entry turns its own transmitter back to stone so the next redstone block triggers it
      // again; with A = EAST the entry sits one step past the row start, so ${} becomes "~-1 ~ ~".
      segment.commands.add(reference(new InternalCommand("/setblock ${} stone", Mode.IMPULSE),
          segment));
    } else {
      // The entry switches its own auto off after running, so a later {auto:1} from activate
      // starts it again.
      segment.commands.add(new InternalCommand("/blockdata ~ ~ ~ {auto:0}", Mode.IMPULSE));
    }
    return segment;
  }

  private Command reference(Command command, Object target) {
    // Keyed by identity, so commands with equal text keep separate targets; a Segment target
    // resolves to its row start and a Command target to its block.
    references.put(command, target);
    return command;
  }

  private Command activate(Segment segment) {
    // With transmitters a redstone block goes on the segment's transmitter; otherwise auto is set
    // on the segment position, which is the entry itself.
    return reference(new InternalCommand(transmitter ? "/setblock ${} redstone_block"
        : "/blockdata ${} {auto:1}", Mode.CHAIN), segment);
  }

  private Command conditional(Command command) {
    command.setConditional(true);
    return command;
  }

  private Command trigger(String selector, boolean start) {
    // Acts on the block at each matching entity's position; for a marker, that is the segment
    // position it was summoned at. start switches the segment on, otherwise off.
    String action = transmitter ? "setblock ~ ~ ~ " + (start ? "redstone_block" : "stone")
        : "blockdata ~ ~ ~ {auto:" + (start ? 1 : 0) + "}";
    return new InternalCommand("/execute " + selector + " ~ ~ ~ " + action, Mode.CHAIN);
  }

  private Command marker(String name, Segment segment) {
    return reference(new InternalCommand("/summon armor_stand ${} {CustomName:" + name
        + ",NoGravity:1b,Invisible:1b,Marker:1b}", Mode.CHAIN), segment);
  }

  private Command fail(Command command) {
    // Succeeds only when the referenced block's last run failed (SuccessCount 0); the block id
    // comes from the command's mode at call time.
    return reference(new InternalCommand(
        "/testforblock ${} " + command.getMode().getStringBlockId() + " -1 {SuccessCount:0}",
        Mode.CHAIN), command);
  }

  private List<Command> notify(String event) {
    // The kill is conditional, so it removes the event_NOTIFY markers only when the trigger found
    // some.
    return Arrays.asList(trigger("@e[name=" + event + "_NOTIFY]", true),
        new InternalCommand("/kill @e[name=" + event + "_NOTIFY]", true));
  }

  private void add(ChainPart part) {
    // Any part other than these three is cast to ModifiableChainPart.
    if (part instanceof MplSkip) {
      current.commands.add(new NoOperationCommand());
    } else if (part instanceof MplIf) {
      addIf((MplIf) part);
    } else if (part instanceof MplWhile) {
      addWhile((MplWhile) part);
    } else {
      addModifiable((ModifiableChainPart) part);
    }
  }

  private void addModifiable(ModifiableChainPart part) {
    // A part that pauses the chain sets next, the segment where later parts go, and nextPrefix,
    // the commands that run first there.
    List<Command> commands = new ArrayList<>();
    List<Command> nextPrefix = new ArrayList<>();
    Segment next = null;
    if (part instanceof MplCommand) {
      commands.add(new CommandBuilder().withCommand(((MplCommand) part).getCommand()).build());
    } else if (part instanceof MplStart || part instanceof MplStop) {
      boolean start = part instanceof MplStart;
      MplSource source = start ? ((MplStart) part).getSource() : ((MplStop) part).getSource();
      String name = checkProcess(
          start ? ((MplStart) part).getSelector() : ((MplStop) part).getSelector(), source);
      commands.add(trigger("@e[name=" + name + "]", start));
    } else if (part instanceof MplNotify) {
      MplNotify notify = (MplNotify) part;
      commands.addAll(notify(checkName(notify.getEvent(), notify.getSource())));
    } else if (part instanceof MplWaitfor) {
      next = newSegment(false);
      commands.add(marker(((MplWaitfor) part).getEvent() + "_NOTIFY", next));
    } else if (part instanceof MplCall) {
      MplCall call = (MplCall) part;
      String name = checkProcess(call.getProcess(), call.getSource());
      // Starts the process and leaves a name_NOTIFY marker on the next segment; the process's
      // closing notify resumes the chain there.
      next = newSegment(false);
      commands.add(trigger("@e[name=" + name + "]", true));
      commands.add(marker(name + "_NOTIFY", next));
    } else if (part instanceof MplIntercept) {
      MplIntercept intercept = (MplIntercept) part;
      String name = checkProcess(intercept.getEvent(), intercept.getSource());
      next = newSegment(false);
      // Renames the process's markers to name_INTERCEPTED and puts a marker with the bare name on
      // next, so starting the process runs this chain's rest; next then kills one such marker
      // (c=1) and restores the old names.
      commands.add(new InternalCommand(
          "/entitydata @e[name=" + name + "] {CustomName:" + name + "_INTERCEPTED}", Mode.CHAIN));
      commands.add(marker(name, next));
      nextPrefix.add(new InternalCommand("/kill @e[name=" + name + ",c=1]", Mode.CHAIN));
      nextPrefix.add(new InternalCommand(
          "/entitydata @e[name=" + name + "_INTERCEPTED] {CustomName:" + name + "}", Mode.CHAIN));
    } else if (part instanceof MplBreakpoint) {
      next = newSegment(false);
      // The clickable text runs the trigger for breakpoint_NOTIFY, which starts next.
      commands.add(new InternalCommand("/tellraw @a [{\"text\":\"reached breakpoint "
          + ((MplBreakpoint) part).getMessage() + "  \"},{\"text\":\"[continue]\","
          + "\"clickEvent\":{\"action\":\"run_command\",\"value\":\""
          + trigger("@e[name=breakpoint_NOTIFY]", true).getCommand() + "\"}}]", Mode.CHAIN));
      commands.add(marker("breakpoint_NOTIFY", next));
      nextPrefix.add(new InternalCommand("/kill @e[name=breakpoint_NOTIFY,c=1]", Mode.CHAIN));
    } else if (part instanceof MplBreak) {
      // addWhile registers a loop before adding its body, so a nested break or continue finds its
      // segments here.
      commands.add(activate(loops.get(((MplBreak) part).getLoop())[1]));
      next = newSegment(false);
    } else if (part instanceof MplContinue) {
      commands.add(activate(loops.get(((MplContinue) part).getLoop())[0]));
      next = newSegment(false);
    }

    // Mode, conditional flag and redstone need of the part go on its first block.
    Command first = commands.get(0);
    first.setModifier(part);
    if (part.getConditional() == Conditional.INVERT) {
      // Runs only when the block before did not succeed.
      Command fail = fail(current.commands.get(current.commands.size() - 1));
      // The test takes over the first block's mode and redstone need, since it now starts the
      // part; e.g. with A = EAST, after "/testfor @p" at x=3 the test sits at x=4 and its ${}
      // becomes "~-1 ~ ~".
      fail.setMode(first.getMode());
      fail.setNeedsRedstone(first.isNeedsRedstone());
      current.commands.add(fail);
      first.setMode(Mode.CHAIN);
      first.setNeedsRedstone(false);
    }
    for (Command command : commands) {
      // A conditional part makes every one of its blocks conditional, so each runs only if the one
      // before it succeeded.
      current.commands.add(part.isConditional() ? conditional(command) : command);
    }
    if (next != null) {
      if (part.isConditional()) {
        // The chain goes on when the part did not run.
        current.commands.add(fail(first));
        current.commands.add(conditional(activate(next)));
      }
      current = next;
      current.commands.addAll(nextPrefix);
    }
  }

  private String checkProcess(String selector, MplSource source) {
    String name = checkName(selector, source);
    if (name != null
        && program.getProcesses().stream().noneMatch(p -> p.getName().equals(name))) {
      context.addError(new CompilerException(source, "Unknown process: " + name));
    }
    return name;
  }

  /**
   * Without a name, the process the part stands in.
   */
  private String checkName(String name, MplSource source) {
    if (name == null && process.getName() == null) {
      context.addError(new CompilerException(source,
          "A name is needed outside of a process"));
    }
    return name != null ? name : process.getName();
  }

  private void addIf(MplIf mplIf) {
    // The condition is a plain chain block that takes the if's modifiers. Segments are made for
    // then, for else (only when there are else parts) and for after; without else parts a failed
    // condition goes straight to after.
    Command condition = new Command(mplIf.getCondition(), Mode.CHAIN, false, false);
    condition.setModifier(mplIf);
    Segment then = newSegment(false);
    Segment otherwise = mplIf.getElseParts().isEmpty() ? null : newSegment(false);
    Segment after = newSegment(false);
    Segment failure = otherwise != null ? otherwise : after;
    branch(condition, mplIf.isNot() ? failure : then, mplIf.isNot() ? then : failure);
    current = then;
    mplIf.getThenParts().forEach(this::add);
    // Nested parts may have moved current, so the jump to after ends whichever segment the branch
    // finished in.
    current.commands.add(activate(after));
    if (otherwise != null) {
      current = otherwise;
      mplIf.getElseParts().forEach(this::add);
      current.commands.add(activate(after));
    }
    current = after;
  }

  /**
   * The condition, then the segment on success and the one on failure; the current segment ends.
   */
  private void branch(Command condition, Segment success, Segment failure) {
    // Failure is found by testing the condition again, because the block behind the second jump is
    // the first jump: condition at p and test at p+2A give ${} "~-2 ~ ~" for A = EAST.
    current.commands.add(condition);
    current.commands.add(conditional(activate(success)));
    current.commands.add(fail(condition));
    current.commands.add(conditional(activate(failure)));
  }

  private void addWhile(MplWhile loop) {
    // repeat is where each pass and continue go (check, or body when there is no condition), and
    // after is where break and the exit go.
    Segment check = loop.getCondition() != null ? newSegment(false) : null;
    Segment body = newSegment(false);
    Segment after = newSegment(false);
    Segment repeat = check != null ? check : body;
    loops.put(loop, new Segment[] {repeat, after});
    // A trailing loop enters its body first, so its condition runs only after one pass.
    current.commands.add(activate(loop.isTrailing() ? body : repeat));
    if (check != null) {
      current = check;
      Command condition = new Command(loop.getCondition(), Mode.CHAIN, false, false);
      condition.setModifier(loop);
      branch(condition, loop.isNot() ? after : body, loop.isNot() ? body : after);
    }
    current = body;
    loop.getChainParts().forEach(this::add);
    // The body's end jumps back to repeat, so a loop without a condition runs until a break.
    current.commands.add(activate(repeat));
    current = after;
  }

  // -----------------------------------------------------------------------------------------------
  // Placement

  private MplCompilationResult place(List<Segment> rows) {
    Orientation3D orientation = program.getOrientation();
    boolean debug = context.getOptions().hasOption(CompilerOption.DEBUG);
    // Row r starts at r times rowStep. With orientation "xyz", row 2 lands at (0,2,0), or at
    // (0,0,4) in debug mode.
    Coordinate3D a = orientation.getA().toCoordinate();
    Coordinate3D rowStep = debug ? orientation.getC().toCoordinate().mult(2)
        : orientation.getB().toCoordinate();
    Map<Coordinate3D, MplBlock> blocks = new LinkedHashMap<>();
    Map<Object, Coordinate3D> positions = new IdentityHashMap<>();
    for (int row = 0; row < rows.size(); row++) {
      Segment segment = rows.get(row);
      Coordinate3D position = rowStep.mult(row);
      positions.put(segment, position);
      if (segment.transmitter) {
        blocks.put(position, new Transmitter(position));
        position = position.plus(a);
      }
      for (Command command : segment.commands) {
        positions.put(command, position);
        position = position.plus(a);
      }
    }
    // References are resolved in a second pass, because targets may lie in later rows: install's
    // markers point at process segments.
    for (Segment segment : rows) {
      for (Command command : segment.commands) {
        Coordinate3D position = positions.get(command);
        Object target = references.get(command);
        if (target != null) {
          command.setCommand(command.getCommand().replace(REFERENCE,
              positions.get(target).minus(position).toRelativeString()));
        }
        blocks.put(position, new CommandBlock(command, orientation.getA(), position));
      }
    }
    Coordinate3D min = blocks.keySet().stream().reduce(MplCompiler::min).get();
    // max is the minimum of the negated coordinates, negated back.
    Coordinate3D max = blocks.keySet().stream().reduce((p, q) -> min(p.mult(-1), q.mult(-1))
        .mult(-1)).get();
    for (int x = min.getX(); x <= max.getX(); x++) {
      for (int y = min.getY(); y <= max.getY(); y++) {
        for (int z = min.getZ(); z <= max.getZ(); z++) {
          Coordinate3D position = new Coordinate3D(x, y, z);
          // putIfAbsent fills only the gaps, such as those between debug rows.
          blocks.putIfAbsent(position, new AirBlock(position));
        }
      }
    }
    return new MplCompilationResult(orientation, blocks);
  }

  private static Coordinate3D min(Coordinate3D p, Coordinate3D q) {
    return new Coordinate3D(Math.min(p.getX(), q.getX()), Math.min(p.getY(), q.getY()),
        Math.min(p.getZ(), q.getZ()));
  }
}
