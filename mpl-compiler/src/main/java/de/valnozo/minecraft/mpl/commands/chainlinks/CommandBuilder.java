/*
 * Builds Command objects fluently. Each property can be given either as a direct value or as a
 * nested Builder, and the most recent call decides which one is used. build() resolves command,
 * mode, conditional and needsRedstone into the Command constructor, then applies the modifier
 * through its setter. but() copies the builder so variants can be derived without changing the
 * original.
 */
package de.valnozo.minecraft.mpl.commands.chainlinks;

import de.valnozo.minecraft.mpl.ast.chainparts.Modifiable;
import de.valnozo.minecraft.mpl.commands.Mode;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class CommandBuilder implements Builder<Command>, Cloneable {
  /**
   * Every setter returns this reference. clone() points it at the copy, so chained calls on a copy
   * never touch the original builder.
   */
  protected CommandBuilder self;

  protected String commandValue;

  /**
   * The Set flags record which source wins. Value setters set the flag to true and builder setters
   * set it to false, so the later call takes precedence: withCommand("x") followed by
   * withCommand(b) uses b.build().
   */
  protected boolean commandSet;

  protected Builder<String> commandBuilder;

  protected Mode modeValue;

  protected boolean modeSet;

  protected Builder<Mode> modeBuilder;

  protected boolean conditionalValue;

  protected boolean conditionalSet;

  protected Builder<Boolean> conditionalBuilder;

  protected boolean needsRedstoneValue;

  protected boolean needsRedstoneSet;

  protected Builder<Boolean> needsRedstoneBuilder;

  protected Modifiable modifierValue;

  protected boolean modifierSet;

  protected Builder<Modifiable> modifierBuilder;

  public CommandBuilder() {
    self = this;
  }

  public CommandBuilder withCommand(final String value) {
    this.commandValue = value;
    this.commandSet = true;
    return self;
  }

  public CommandBuilder withCommand(final Builder<String> builder) {
    this.commandBuilder = builder;
    this.commandSet = false;
    return self;
  }

  public CommandBuilder withMode(final Mode value) {
    this.modeValue = value;
    this.modeSet = true;
    return self;
  }

  public CommandBuilder withMode(final Builder<Mode> builder) {
    this.modeBuilder = builder;
    this.modeSet = false;
    return self;
  }

  public CommandBuilder withConditional(final boolean value) {
    this.conditionalValue = value;
    this.conditionalSet = true;
    return self;
  }

  public CommandBuilder withConditional(final Builder<Boolean> builder) {
    this.conditionalBuilder = builder;
    this.conditionalSet = false;
    return self;
  }

  public CommandBuilder withNeedsRedstone(final boolean value) {
    this.needsRedstoneValue = value;
    this.needsRedstoneSet = true;
    return self;
  }

  public CommandBuilder withNeedsRedstone(final Builder<Boolean> builder) {
    this.needsRedstoneBuilder = builder;
    this.needsRedstoneSet = false;
    return self;
  }

  public CommandBuilder withModifier(final Modifiable value) {
    this.modifierValue = value;
    this.modifierSet = true;
    return self;
  }

  public CommandBuilder withModifier(final Builder<Modifiable> builder) {
    this.modifierBuilder = builder;
    this.modifierSet = false;
    return self;
  }

  @Override
  public Object clone() {
    try {
      CommandBuilder result = (CommandBuilder) super.clone();
      // Without this line, the clone would keep returning the original builder from its setters.
      result.self = result;
      return result;
    } catch (CloneNotSupportedException e) {
      // should not happen
      throw new InternalError(e.getMessage());
    }
  }

  /**
   * Create a clone of this builder.
   * 
   * @return the clone
   */
  public CommandBuilder but() {
    return (CommandBuilder) clone();
  }

  @Override
  public Command build() {
    try {
      Command result;
      String command;
      // The nested builder is consulted only when the flag is false and a builder exists. If
      // neither form was given, the unset field default is used instead (null for objects, false
      // for booleans).
      if (!commandSet && commandBuilder != null) {
        command = commandBuilder.build();
      } else {
        command = commandValue;
      }
      Mode mode;
      if (!modeSet && modeBuilder != null) {
        mode = modeBuilder.build();
      } else {
        mode = modeValue;
      }
      boolean conditional;
      if (!conditionalSet && conditionalBuilder != null) {
        // The nested builder yields a Boolean, and auto-unboxing throws NullPointerException if it
        // builds null.
        conditional = conditionalBuilder.build();
      } else {
        conditional = conditionalValue;
      }
      boolean needsRedstone;
      if (!needsRedstoneSet && needsRedstoneBuilder != null) {
        needsRedstone = needsRedstoneBuilder.build();
      } else {
        needsRedstone = needsRedstoneValue;
      }
      result =
      new Command(command,mode,conditional,needsRedstone
      );
      
      // The modifier is not a constructor argument. If neither form was given, setModifier is
      // never called.
      if (modifierSet) {
        // modifier uses writable value
        result.setModifier(modifierValue);
      } else {
        if (modifierBuilder != null) {
          result.setModifier(modifierBuilder.build());
        }
      }
      return result;
    } catch (RuntimeException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new UndeclaredThrowableException(ex);
    }
  }
}
