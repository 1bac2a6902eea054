/*
 * Compiles small MPL programs from files in a temporary directory and checks the placed blocks
 * chain by chain, as text. Rows are read from z = 0 at x = 0 until air, so each row holds one
 * chain: install or the script at y = 0, uninstall at y = 1, then processes and the extra rows
 * that conditions, loops and waits split off. Jumps between rows are relative, so each expected
 * offset follows from where the jumping block and its target sit. The last tests cover the debug,
 * transmitter and orientation options and check that errors name the file and line.
 */
package de.valnozo.minecraft.mpl.compilation;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valnozo.minecraft.coordinate.Coordinate3D;
import de.valnozo.minecraft.coordinate.Direction3D;
import de.valnozo.minecraft.mpl.blocks.AirBlock;
import de.valnozo.minecraft.mpl.blocks.CommandBlock;
import de.valnozo.minecraft.mpl.blocks.MplBlock;
import de.valnozo.minecraft.mpl.blocks.Transmitter;
import de.valnozo.minecraft.mpl.compilation.CompilerOptions.CompilerOption;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Compiles small programs (orientation zyx unless said: rows along +z at y = row) and reads the
 * blocks as {@code MODE [cond] [rs] command}.
 */
public class MplCompilerTest {
  /**
   * First block of every non-script row: an impulse block needing redstone that turns its own auto
   * back to 0.
   */
  private static final String ENTRY = "IMPULSE rs /blockdata ~ ~ ~ {auto:0}";
  /**
   * A script's first block: impulse, no redstone and no command.
   */
  private static final String SCRIPT_ENTRY = "IMPULSE ";
  /**
   * With a digit n between them, FAIL and FAILED form a check that the chain block n steps back
   * along z had SuccessCount 0, so a conditional block after the check runs only when that block
   * failed.
   */
  private static final String FAIL = "CHAIN /testforblock ~ ~ ~-";
  private static final String FAILED = " chain_command_block -1 {SuccessCount:0}";

  /**
   * JUnit gives each test a new, empty directory.
   */
  @TempDir
  File dir;

  private File write(String name, String program) throws Exception {
    File file = new File(dir, name);
    // Creates subdirectories, so names such as lib/a.mpl work.
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), program);
    return file;
  }

  private MplCompilationResult compile(String program, CompilerOption... options)
      throws Exception {
    return MplCompiler.compile(write("test.mpl", program), new CompilerOptions(options));
  }

  private List<String> row(MplCompilationResult result, int row) {
    List<String> blocks = new ArrayList<>();
    MplBlock block;
    // Stops at air or at a missing position; instanceof is false for null, so the null check is
    // what ends the loop there.
    for (int z = 0; !((block = result.getBlocks().get(new Coordinate3D(0, row, z)))
        instanceof AirBlock) && block != null; z++) {
      blocks.add(describe(block));
    }
    return blocks;
  }

  private static String describe(MplBlock block) {
    if (block instanceof Transmitter) {
      return "transmitter";
    }
    CommandBlock command = (CommandBlock) block;
    // Reads like CHAIN cond rs /say hi; an empty command leaves a trailing space, as in
    // SCRIPT_ENTRY.
    return command.getMode() + (command.isConditional() ? " cond" : "")
        + (command.getNeedsRedstone() ? " rs" : "") + " " + command.getCommand();
  }

  private static String marker(String name, String position) {
    // The armor stand named after a process marks where that process starts, at a position
    // relative to the block that summons it.
    return "CHAIN /summon armor_stand " + position + " {CustomName:" + name
        + ",NoGravity:1b,Invisible:1b,Marker:1b}";
  }

  private static String activate(String position) {
    return "CHAIN /blockdata " + position + " {auto:1}";
  }

  private static String trigger(String name) {
    // Sets auto:1 at the block of every entity with that name, starting the chain it marks.
    return "CHAIN /execute @e[name=" + name + "] ~ ~ ~ blockdata ~ ~ ~ {auto:1}";
  }

  @Test
  public void scriptRunsWhenPlacedAndTheBoxIsFilledWithAir() throws Exception {
    // The comment after the command stays part of its text. Row 1, the empty uninstall, is one
    // entry followed by air, and blocks face south, which is +z under orientation zyx.
    MplCompilationResult result = compile("/say hi // greets\n");
    assertEquals(asList(SCRIPT_ENTRY, "CHAIN /say hi // greets"), row(result, 0));
    assertEquals(asList(ENTRY), row(result, 1));
    assertInstanceOf(AirBlock.class, result.getBlocks().get(new Coordinate3D(0, 1, 1)));
    assertEquals(Direction3D.SOUTH,
        ((CommandBlock) result.getBlocks().get(new Coordinate3D(0, 0, 0))).getDirection());
  }

  @Test
  public void processesGetMarkersOnInstallAndAreKilledOnUninstall() throws Exception {
    MplCompilationResult result = compile("install {\n  /say install\n}\n"
        + "uninstall {\n  /say uninstall\n}\n"
        + "repeat process clock {\n  /say tick\n}\n"
        + "process main {\n  start clock\n  stop clock\n  stop\n}\n");
    // Install first places each process's marker: from z = 1 in row 0, clock at (0, 2, 0) is ~ ~2
    // ~-1, and from z = 2, main at (0, 3, 0) is ~ ~3 ~-2. Install's own command follows them.
    assertEquals(asList(ENTRY, marker("clock", "~ ~2 ~-1"), marker("main", "~ ~3 ~-2"),
        "CHAIN /say install"), row(result, 0));
    assertEquals(asList(ENTRY, "CHAIN /say uninstall", "CHAIN /kill @e[name=clock]",
        "CHAIN /kill @e[name=main]"), row(result, 1));
    // A repeating process has no entry, only a repeat block needing redstone.
    assertEquals(asList("REPEAT rs ", "CHAIN /say tick"), row(result, 2));
    // start triggers clock; stop clock and the bare stop set auto:0 at the named marker; main's
    // end triggers main_NOTIFY and kills that marker only if the trigger succeeded.
    assertEquals(asList(ENTRY, trigger("clock"),
        "CHAIN /execute @e[name=clock] ~ ~ ~ blockdata ~ ~ ~ {auto:0}",
        "CHAIN /execute @e[name=main] ~ ~ ~ blockdata ~ ~ ~ {auto:0}", trigger("main_NOTIFY"),
        "CHAIN cond /kill @e[name=main_NOTIFY]"), row(result, 3));
  }

  @Test
  public void notifyWaitforAndCall() throws Exception {
    MplCompilationResult result = compile("process p {\n  notify done\n  waitfor done\n"
        + "  call q\n  /say after\n}\nprocess q {\n}\n");
    // waitfor ends row 2 with a done_NOTIFY marker at row 3's start (from z = 3: ~ ~1 ~-3), so p
    // goes on in row 3 once notified; call q leads the same way to row 4, where p's end
    // notification sits.
    assertEquals(asList(ENTRY, trigger("done_NOTIFY"), "CHAIN cond /kill @e[name=done_NOTIFY]",
        marker("done_NOTIFY", "~ ~1 ~-3")), row(result, 2));
    assertEquals(asList(ENTRY, trigger("q"), marker("q_NOTIFY", "~ ~1 ~-2")), row(result, 3));
    assertEquals(asList(ENTRY, "CHAIN /say after", trigger("p_NOTIFY"),
        "CHAIN cond /kill @e[name=p_NOTIFY]"), row(result, 4));
  }

  @Test
  public void interceptAndBreakpoint() throws Exception {
    MplCompilationResult result = compile("process p {\n  intercept q\n  breakpoint\n}\n"
        + "process q {\n}\n");
    // intercept renames q's marker and places one named q at row 3, so starting q runs the rest of
    // p; row 3 kills that one marker (c=1) and gives q back its name. The breakpoint, on the
    // program's third line, prints test.mpl:3 with a clickable continue that triggers the
    // breakpoint_NOTIFY marker at row 4.
    assertEquals(asList(ENTRY, "CHAIN /entitydata @e[name=q] {CustomName:q_INTERCEPTED}",
        marker("q", "~ ~1 ~-2")), row(result, 2));
    assertEquals(asList(ENTRY, "CHAIN /kill @e[name=q,c=1]",
        "CHAIN /entitydata @e[name=q_INTERCEPTED] {CustomName:q}",
        "CHAIN /tellraw @a [{\"text\":\"reached breakpoint test.mpl:3  \"},{\"text\":"
            + "\"[continue]\",\"clickEvent\":{\"action\":\"run_command\",\"value\":"
            + "\"/execute @e[name=breakpoint_NOTIFY] ~ ~ ~ blockdata ~ ~ ~ {auto:1}\"}}]",
        marker("breakpoint_NOTIFY", "~ ~1 ~-4")), row(result, 3));
    assertEquals(asList(ENTRY, "CHAIN /kill @e[name=breakpoint_NOTIFY,c=1]", trigger("p_NOTIFY"),
        "CHAIN cond /kill @e[name=p_NOTIFY]"), row(result, 4));
  }

  @Test
  public void ifThenElse() throws Exception {
    MplCompilationResult result = compile("if: /testfor @p\nthen {\n  /say then\n} else {\n"
        + "  /say else\n}\n/say after\n");
    // In the script row, the condition at z = 1 is followed by a conditional jump from z = 2 to
    // the then-row, y + 2 and z - 2. The FAIL check at z = 3 looks two back at the condition, and
    // if it failed, z = 4 jumps to the else-row with ~ ~3 ~-4. Both branches end by activating row
    // 4, which holds what follows the if.
    assertEquals(asList(SCRIPT_ENTRY, "CHAIN /testfor @p", "CHAIN cond /blockdata ~ ~2 ~-2 "
        + "{auto:1}", FAIL + "2" + FAILED, "CHAIN cond /blockdata ~ ~3 ~-4 {auto:1}"),
        row(result, 0));
    assertEquals(asList(ENTRY, "CHAIN /say then", activate("~ ~2 ~-2")), row(result, 2));
    assertEquals(asList(ENTRY, "CHAIN /say else", activate("~ ~1 ~-2")), row(result, 3));
    assertEquals(asList(ENTRY, "CHAIN /say after"), row(result, 4));
  }

  @Test
  public void ifNotWithoutElseGoesToThenOnFailure() throws Exception {
    MplCompilationResult result = compile("if not: /testfor @p\nthen {\n  /say then\n}\n");
    // With not, success jumps past the body to row 3 and failure enters the then-row 2.
    assertEquals(asList(SCRIPT_ENTRY, "CHAIN /testfor @p", "CHAIN cond /blockdata ~ ~3 ~-2 "
        + "{auto:1}", FAIL + "2" + FAILED, "CHAIN cond /blockdata ~ ~2 ~-4 {auto:1}"),
        row(result, 0));
    assertEquals(asList(ENTRY, "CHAIN /say then", activate("~ ~1 ~-2")), row(result, 2));
  }

  @Test
  public void whileChecksBeforeTheBody() throws Exception {
    MplCompilationResult result = compile("while: /testfor @p\nrepeat {\n  /say body\n}\n");
    // The script only jumps to the condition row 2. Success enters the body in row 3 (~ ~1 ~-2
    // from z = 2), failure leaves to row 4 (~ ~2 ~-4 from z = 4), and the body ends by jumping one
    // row back up to test again.
    assertEquals(asList(SCRIPT_ENTRY, activate("~ ~2 ~-1")), row(result, 0));
    assertEquals(asList(ENTRY, "CHAIN /testfor @p", "CHAIN cond /blockdata ~ ~1 ~-2 {auto:1}",
        FAIL + "2" + FAILED, "CHAIN cond /blockdata ~ ~2 ~-4 {auto:1}"), row(result, 2));
    assertEquals(asList(ENTRY, "CHAIN /say body", activate("~ ~-1 ~-2")), row(result, 3));
    assertEquals(asList(ENTRY), row(result, 4));
  }

  @Test
  public void repeatWhileNotRunsTheBodyFirst() throws Exception {
    MplCompilationResult result = compile("repeat {\n  /say body\n} while not: /testfor @p\n");
    // The script jumps straight to the body in row 3. As the condition is negated, success leaves
    // to row 4 and failure goes back to the body.
    assertEquals(asList(SCRIPT_ENTRY, activate("~ ~3 ~-1")), row(result, 0));
    assertEquals(asList(ENTRY, "CHAIN /testfor @p", "CHAIN cond /blockdata ~ ~2 ~-2 {auto:1}",
        FAIL + "2" + FAILED, "CHAIN cond /blockdata ~ ~1 ~-4 {auto:1}"), row(result, 2));
    assertEquals(asList(ENTRY, "CHAIN /say body", activate("~ ~-1 ~-2")), row(result, 3));
  }

  @Test
  public void breakAndContinueActOnTheLabelledLoop() throws Exception {
    MplCompilationResult result = compile("outer: repeat {\n  repeat {\n    /testfor @p\n"
        + "    conditional: break outer\n    continue outer\n  }\n}\n");
    // Row 2 is the outer body, which starts the inner loop in row 4; row 3, after the outer loop,
    // is the exit. The conditional break jumps from row 4 to row 3, the check one block back lets
    // continue run only when break did not, and continue goes through row 6 back to row 2, where
    // row 5 also leads.
    assertEquals(asList(SCRIPT_ENTRY, activate("~ ~2 ~-1")), row(result, 0));
    assertEquals(asList(ENTRY, activate("~ ~2 ~-1")), row(result, 2));
    assertEquals(asList(ENTRY), row(result, 3));
    assertEquals(asList(ENTRY, "CHAIN /testfor @p", "CHAIN cond /blockdata ~ ~-1 ~-2 {auto:1}",
        FAIL + "1" + FAILED, "CHAIN cond /blockdata ~ ~2 ~-4 {auto:1}"), row(result, 4));
    assertEquals(asList(ENTRY, activate("~ ~-3 ~-1")), row(result, 5));
    assertEquals(asList(ENTRY, activate("~ ~-4 ~-1")), row(result, 6));
  }

  @Test
  public void modifiersSkipAndInvert() throws Exception {
    MplCompilationResult result = compile("/testfor @p\n"
        + "invert, impulse, always active: /say no one\nskip\n"
        + "repeat, needs redstone: /say loop\nconditional: /say yes\nimpulse: /say i\n");
    // The invert turns the impulse mode into an impulse block checking that the block one back
    // failed, and the command itself becomes a conditional chain block; always active drops rs.
    // skip leaves an empty chain block, needs redstone adds rs to repeat, and a plain impulse
    // needs redstone too.
    assertEquals(asList(SCRIPT_ENTRY, "CHAIN /testfor @p",
        "IMPULSE /testforblock ~ ~ ~-1 chain_command_block -1 {SuccessCount:0}",
        "CHAIN cond /say no one", "CHAIN ", "REPEAT rs /say loop", "CHAIN cond /say yes",
        "IMPULSE rs /say i"), row(result, 0));
  }

  @Test
  public void importsAndIncludesAreCompiledOnce() throws Exception {
    // b.mpl is imported by both the main file and lib/a.mpl, the latter through ../b.mpl, yet its
    // marker appears once; markers follow the order in which files declare processes, and a's
    // install command comes after them.
    write("b.mpl", "process b {\n}\n");
    write("lib/a.mpl", "import \"../b.mpl\"\nprocess a {\n}\ninstall {\n  /say a\n}\n");
    MplCompilationResult result = compile("import \"b.mpl\"\nproject main {\n"
        + "  include \"lib/a.mpl\"\n}\nprocess m {\n  start a\n  start b\n}\n");
    assertEquals(asList(ENTRY, marker("b", "~ ~2 ~-1"), marker("a", "~ ~3 ~-2"),
        marker("m", "~ ~4 ~-3"), "CHAIN /say a"), row(result, 0));
  }

  @Test
  public void debugPutsRowsTwoApartAlongC() throws Exception {
    // Expects the script at x = 0 and the next row at x = 2, with air at x = 1 between them, and
    // six blocks in all.
    Map<Coordinate3D, MplBlock> blocks = compile("/say hi\n", CompilerOption.DEBUG).getBlocks();
    assertEquals(ENTRY, describe(blocks.get(new Coordinate3D(2, 0, 0))));
    assertEquals("CHAIN /say hi", describe(blocks.get(new Coordinate3D(0, 0, 1))));
    assertInstanceOf(AirBlock.class, blocks.get(new Coordinate3D(1, 0, 0)));
    assertEquals(6, blocks.size());
  }

  @Test
  public void transmitterStartsEachSegment() throws Exception {
    MplCompilationResult result = compile("install {\n  /say hi\n}\nprocess p {\n  stop\n}\n",
        CompilerOption.TRANSMITTER);
    // Each row starts with a transmitter and an entry that turns it to stone, and jumps use
    // setblock with redstone_block or stone instead of blockdata; a script row gets no
    // transmitter.
    String entry = "IMPULSE rs /setblock ~ ~ ~-1 stone";
    assertEquals(asList("transmitter", entry, marker("p", "~ ~2 ~-2"), "CHAIN /say hi"),
        row(result, 0));
    assertEquals(asList("transmitter", entry,
        "CHAIN /execute @e[name=p] ~ ~ ~ setblock ~ ~ ~ stone",
        "CHAIN /execute @e[name=p_NOTIFY] ~ ~ ~ setblock ~ ~ ~ redstone_block",
        "CHAIN cond /kill @e[name=p_NOTIFY]"), row(result, 2));
    MplCompilationResult script = compile("/say hi\n", CompilerOption.TRANSMITTER);
    assertEquals(asList(SCRIPT_ENTRY, "CHAIN /say hi"), row(script, 0));
  }

  @Test
  public void orientationSetsTheDirections() throws Exception {
    // -x-zy makes chains run west along -x and rows go along -z, so install's second block sits at
    // x = -1 and the next row starts at z = -1.
    MplCompilationResult result = compile("project o {\n  orientation \"-x-zy\"\n}\n"
        + "install {\n  /say hi\n}\n");
    Map<Coordinate3D, MplBlock> blocks = result.getBlocks();
    assertEquals(Direction3D.WEST, result.getOrientation().getA());
    assertEquals("CHAIN /say hi", describe(blocks.get(new Coordinate3D(-1, 0, 0))));
    assertEquals(Direction3D.WEST,
        ((CommandBlock) blocks.get(new Coordinate3D(-1, 0, 0))).getDirection());
    assertEquals(ENTRY, describe(blocks.get(new Coordinate3D(0, 0, -1))));
  }

  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {
      "start nope|1: Unknown process: nope",
      "process a {\\n}\\nprocess a {\\n}|3: Duplicate process: a",
      "skip\\ninvert: /say|2: The modifier 'invert' needs a command, start or stop before it",
      "repeat {\\n  conditional: /say\\n}|2: The modifier 'conditional' needs",
      "break|1: break outside of a loop",
      "repeat {\\n  continue x\\n}|2: Unknown loop label: x",
      "chain, impulse: /say|1: Duplicate mode modifier: impulse",
      "project p {\\n  orientation \"xy\"\\n}|2: Invalid orientation: xy",
      "project p {\\n  include \"nope.mpl\"\\n}|2: File not found: nope.mpl",
      "notify|1: A name is needed outside of a process",
      "process {\\n}|1: missing IDENTIFIER"})
  public void errorsNameFileAndLine(String program, String error) throws Exception {
    // Each program fails, and the message must contain the file name, the line and the expected
    // text, such as test.mpl:3: Duplicate process: a.
    CompilationFailedException e = assertThrows(CompilationFailedException.class,
        () -> compile(program.replace("\\n", "\n")));
    assertTrue(e.getMessage().contains("test.mpl:" + error), e.getMessage());
  }

  @Test
  public void everyErrorIsReported() throws Exception {
    write("script.mpl", "/say hi\n");
    // Importing a script, starting an unknown process and a continue outside a loop give three
    // errors, so compilation keeps collecting errors after the first one.
    CompilationFailedException e = assertThrows(CompilationFailedException.class,
        () -> compile("import \"script.mpl\"\nstart x\ncontinue\n"));
    assertEquals(3, e.getErrors().size(), e.getMessage());
  }
}
