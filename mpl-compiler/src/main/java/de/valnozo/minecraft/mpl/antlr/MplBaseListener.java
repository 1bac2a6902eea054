/*
 * Supplies a do-nothing callback for entering and leaving each rule of the Mpl grammar, so a
 * subclass overrides only the rules it needs. ANTLR's ParseTreeWalker drives these calls depth
 * first over an already built parse tree. For each rule node it calls enterEveryRule, then the
 * rule's own enter method, then walks the children, then the rule's own exit method, then
 * exitEveryRule. Token leaves reach visitTerminal and error nodes reach visitErrorNode. The class
 * holds no state of its own.
 */
package de.valnozo.minecraft.mpl.antlr;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * This class provides an empty implementation of {@link MplListener}, which can be extended to
 * create a listener which only needs to handle a subset of the available methods.
 */
public class MplBaseListener implements MplListener {
  /**
   * Runs before any child of the file node is walked, so state a subclass prepares here is visible
   * to every later callback for the same file.
   */
  @Override
  public void enterFile(MplParser.FileContext ctx) {}

  /**
   * Runs only after every descendant of the file node has been entered and exited, so anything
   * collected by nested callbacks is complete here.
   */
  @Override
  public void exitFile(MplParser.FileContext ctx) {}

  @Override
  public void enterScriptFile(MplParser.ScriptFileContext ctx) {}

  @Override
  public void exitScriptFile(MplParser.ScriptFileContext ctx) {}

  /**
   * Callbacks fire only for rule nodes actually present in the tree; a rule that never matched in
   * the input produces neither its enter nor its exit call.
   */
  @Override
  public void enterProjectFile(MplParser.ProjectFileContext ctx) {}

  @Override
  public void exitProjectFile(MplParser.ProjectFileContext ctx) {}

  @Override
  public void enterImportDeclaration(MplParser.ImportDeclarationContext ctx) {}

  @Override
  public void exitImportDeclaration(MplParser.ImportDeclarationContext ctx) {}

  @Override
  public void enterProject(MplParser.ProjectContext ctx) {}

  @Override
  public void exitProject(MplParser.ProjectContext ctx) {}

  @Override
  public void enterOrientation(MplParser.OrientationContext ctx) {}

  @Override
  public void exitOrientation(MplParser.OrientationContext ctx) {}

  @Override
  public void enterInclude(MplParser.IncludeContext ctx) {}

  @Override
  public void exitInclude(MplParser.IncludeContext ctx) {}

  @Override
  public void enterInstall(MplParser.InstallContext ctx) {}

  @Override
  public void exitInstall(MplParser.InstallContext ctx) {}

  @Override
  public void enterUninstall(MplParser.UninstallContext ctx) {}

  @Override
  public void exitUninstall(MplParser.UninstallContext ctx) {}

  @Override
  public void enterProcess(MplParser.ProcessContext ctx) {}

  @Override
  public void exitProcess(MplParser.ProcessContext ctx) {}

  /**
   * Every rule nested inside this node is entered and exited between this call and exitChain, so a
   * subclass can push context here and pop it there.
   */
  @Override
  public void enterChain(MplParser.ChainContext ctx) {}

  @Override
  public void exitChain(MplParser.ChainContext ctx) {}

  /**
   * When if declarations nest, enter and exit calls pair up like brackets: the inner node's exit
   * comes before the outer node's exit.
   */
  @Override
  public void enterIfDeclaration(MplParser.IfDeclarationContext ctx) {}

  @Override
  public void exitIfDeclaration(MplParser.IfDeclarationContext ctx) {}

  @Override
  public void enterThen(MplParser.ThenContext ctx) {}

  @Override
  public void exitThen(MplParser.ThenContext ctx) {}

  @Override
  public void enterElseDeclaration(MplParser.ElseDeclarationContext ctx) {}

  @Override
  public void exitElseDeclaration(MplParser.ElseDeclarationContext ctx) {}

  @Override
  public void enterWhileDeclaration(MplParser.WhileDeclarationContext ctx) {}

  @Override
  public void exitWhileDeclaration(MplParser.WhileDeclarationContext ctx) {}

  @Override
  public void enterMplCommand(MplParser.MplCommandContext ctx) {}

  @Override
  public void exitMplCommand(MplParser.MplCommandContext ctx) {}

  @Override
  public void enterModifierList(MplParser.ModifierListContext ctx) {}

  @Override
  public void exitModifierList(MplParser.ModifierListContext ctx) {}

  @Override
  public void enterModus(MplParser.ModusContext ctx) {}

  @Override
  public void exitModus(MplParser.ModusContext ctx) {}

  @Override
  public void enterConditional(MplParser.ConditionalContext ctx) {}

  @Override
  public void exitConditional(MplParser.ConditionalContext ctx) {}

  @Override
  public void enterAuto(MplParser.AutoContext ctx) {}

  @Override
  public void exitAuto(MplParser.AutoContext ctx) {}

  /**
   * The ctx argument is the parse tree node of this rule, so its tokens and child contexts can
   * already be read on entry, before the walker visits the children.
   */
  @Override
  public void enterCommand(MplParser.CommandContext ctx) {}

  @Override
  public void exitCommand(MplParser.CommandContext ctx) {}

  @Override
  public void enterCall(MplParser.CallContext ctx) {}

  @Override
  public void exitCall(MplParser.CallContext ctx) {}

  @Override
  public void enterStart(MplParser.StartContext ctx) {}

  @Override
  public void exitStart(MplParser.StartContext ctx) {}

  @Override
  public void enterStop(MplParser.StopContext ctx) {}

  @Override
  public void exitStop(MplParser.StopContext ctx) {}

  @Override
  public void enterWaitfor(MplParser.WaitforContext ctx) {}

  @Override
  public void exitWaitfor(MplParser.WaitforContext ctx) {}

  @Override
  public void enterNotifyDeclaration(MplParser.NotifyDeclarationContext ctx) {}

  @Override
  public void exitNotifyDeclaration(MplParser.NotifyDeclarationContext ctx) {}

  @Override
  public void enterIntercept(MplParser.InterceptContext ctx) {}

  @Override
  public void exitIntercept(MplParser.InterceptContext ctx) {}

  @Override
  public void enterBreakpoint(MplParser.BreakpointContext ctx) {}

  @Override
  public void exitBreakpoint(MplParser.BreakpointContext ctx) {}

  @Override
  public void enterBreakDeclaration(MplParser.BreakDeclarationContext ctx) {}

  @Override
  public void exitBreakDeclaration(MplParser.BreakDeclarationContext ctx) {}

  @Override
  public void enterContinueDeclaration(MplParser.ContinueDeclarationContext ctx) {}

  @Override
  public void exitContinueDeclaration(MplParser.ContinueDeclarationContext ctx) {}

  @Override
  public void enterSkipDeclaration(MplParser.SkipDeclarationContext ctx) {}

  /**
   * Like every rule-specific exit here, this runs before exitEveryRule for the same node and does
   * nothing by default.
   */
  @Override
  public void exitSkipDeclaration(MplParser.SkipDeclarationContext ctx) {}

  /**
   * {@inheritDoc}
   *
   * <p>
   * The default implementation does nothing.
   * </p>
   */
  @Override
  public void enterEveryRule(ParserRuleContext ctx) {}

  /**
   * {@inheritDoc}
   *
   * <p>
   * The default implementation does nothing.
   * </p>
   */
  @Override
  public void exitEveryRule(ParserRuleContext ctx) {}

  /**
   * {@inheritDoc}
   *
   * <p>
   * The default implementation does nothing.
   * </p>
   */
  @Override
  public void visitTerminal(TerminalNode node) {}

  /**
   * {@inheritDoc}
   *
   * <p>
   * The default implementation does nothing.
   * </p>
   */
  @Override
  public void visitErrorNode(ErrorNode node) {}
}
