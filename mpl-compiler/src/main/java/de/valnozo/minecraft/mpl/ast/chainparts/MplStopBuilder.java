/*
 * Assembles MplStop objects through a chainable builder in which each property can be given either
 * as a direct value or as another Builder that supplies it when build() runs. Each property has
 * three fields: the value, a flag that is true when a direct value was set last, and the nested
 * builder. The with-methods only record input and do no checks. build() first resolves selector,
 * modifier and source, because the MplStop constructor takes them. It then applies mode,
 * conditional, needsRedstone and previous through setters.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplStopBuilder implements Builder<MplStop>, Cloneable {
	/**
	 * Every with-method returns this field instead of this. clone() points it at the copy, so a
	 * chain called on a copy keeps changing the copy and not the builder it came from.
	 */
	protected MplStopBuilder self = this;
	protected String selectorValue;
	protected boolean isSetSelector;
	protected Builder<? extends String> selectorBuilder;
	protected ExtendedModifiable modifierValue;
	protected boolean isSetModifier;
	protected Builder<? extends ExtendedModifiable> modifierBuilder;
	protected MplSource sourceValue;
	protected boolean isSetSource;
	protected Builder<? extends MplSource> sourceBuilder;
	protected Mode modeValue;
	protected boolean isSetMode;
	protected Builder<? extends Mode> modeBuilder;
	protected Conditional conditionalValue;
	protected boolean isSetConditional;
	protected Builder<? extends Conditional> conditionalBuilder;
	protected boolean needsRedstoneValue;
	protected boolean isSetNeedsRedstone;
	protected Builder<? extends Boolean> needsRedstoneBuilder;
	protected Dependable previousValue;
	protected boolean isSetPrevious;
	protected Builder<? extends Dependable> previousBuilder;

	public MplStopBuilder() {
	}

	public MplStopBuilder withSelector(String value) {
		this.selectorValue = value;
		isSetSelector = true;
		return self;
	}

	/**
	 * Clears the flag but keeps any earlier direct value, so the later call wins. After
	 * withSelector("a") then withSelector(b), build() uses b.build(). If b were null, "a" would be
	 * passed instead.
	 */
	public MplStopBuilder withSelector(Builder<? extends String> builder) {
		this.selectorBuilder = builder;
		isSetSelector = false;
		return self;
	}

	public MplStopBuilder withModifier(ExtendedModifiable value) {
		this.modifierValue = value;
		isSetModifier = true;
		return self;
	}

	public MplStopBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
		this.modifierBuilder = builder;
		isSetModifier = false;
		return self;
	}

	public MplStopBuilder withSource(MplSource value) {
		this.sourceValue = value;
		isSetSource = true;
		return self;
	}

	public MplStopBuilder withSource(Builder<? extends MplSource> builder) {
		this.sourceBuilder = builder;
		isSetSource = false;
		return self;
	}

	public MplStopBuilder withMode(Mode value) {
		this.modeValue = value;
		isSetMode = true;
		return self;
	}

	public MplStopBuilder withMode(Builder<? extends Mode> builder) {
		this.modeBuilder = builder;
		isSetMode = false;
		return self;
	}

	public MplStopBuilder withConditional(Conditional value) {
		this.conditionalValue = value;
		isSetConditional = true;
		return self;
	}

	public MplStopBuilder withConditional(Builder<? extends Conditional> builder) {
		this.conditionalBuilder = builder;
		isSetConditional = false;
		return self;
	}

	public MplStopBuilder withNeedsRedstone(boolean value) {
		this.needsRedstoneValue = value;
		isSetNeedsRedstone = true;
		return self;
	}

	public MplStopBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
		this.needsRedstoneBuilder = builder;
		isSetNeedsRedstone = false;
		return self;
	}

	public MplStopBuilder withPrevious(Dependable value) {
		this.previousValue = value;
		isSetPrevious = true;
		return self;
	}

	public MplStopBuilder withPrevious(Builder<? extends Dependable> builder) {
		this.previousBuilder = builder;
		isSetPrevious = false;
		return self;
	}

	@Override()
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the original and the copy share direct
			// values and nested builders, and both call the same nested builders when built.
			MplStopBuilder result = (MplStopBuilder) super.clone();
			// Without this reassignment the copy's self would still point at the original, and
			// chained calls on the copy would edit the original.
			result.self = result;
			return result;
		} catch (CloneNotSupportedException e) {
			// Not expected to occur, since the class implements Cloneable; it is turned into an
			// error so clone() needs no throws clause.
			throw new InternalError(e.getMessage());
		}

	}

	/**
	 * Lets shared settings be configured once, with but() called before each variation so the
	 * template stays unchanged.
	 */
	public MplStopBuilder but() {
		return (MplStopBuilder) clone();
	}

	@Override()
	public MplStop build() {
		try {
			String _selector;
			// For constructor arguments the nested builder is used only if no direct value was set
			// after it. Otherwise the stored value is passed, which is null when neither was ever
			// given.
			if (!isSetSelector && selectorBuilder != null) {
				_selector = selectorBuilder.build();
			} else {
				_selector = selectorValue;
			}
			ExtendedModifiable _modifier;
			if (!isSetModifier && modifierBuilder != null) {
				_modifier = modifierBuilder.build();
			} else {
				_modifier = modifierValue;
			}
			MplSource _source;
			if (!isSetSource && sourceBuilder != null) {
				_source = sourceBuilder.build();
			} else {
				_source = sourceValue;
			}
			MplStop result = new MplStop(_selector, _modifier, _source);
			// Setter properties work differently: if neither a value nor a builder was given, the
			// setter is skipped, so MplStop keeps whatever value its own construction left.
			if (isSetMode) {
				result.setMode(modeValue);
			} else if (modeBuilder != null) {
				result.setMode(modeBuilder.build());
			}
			if (isSetConditional) {
				result.setConditional(conditionalValue);
			} else if (conditionalBuilder != null) {
				result.setConditional(conditionalBuilder.build());
			}
			if (isSetNeedsRedstone) {
				result.setNeedsRedstone(needsRedstoneValue);
			} else if (needsRedstoneBuilder != null) {
				result.setNeedsRedstone(needsRedstoneBuilder.build());
			}
			if (isSetPrevious) {
				result.setPrevious(previousValue);
			} else if (previousBuilder != null) {
				result.setPrevious(previousBuilder.build());
			}
			return result;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new UndeclaredThrowableException(ex);
		}

	}
}
