/*
 * Builds MplWaitfor objects with the same scheme as a plain chainable builder: each property
 * accepts either a ready value or a nested Builder that is asked for the value during build(). A
 * per-property flag records whether the direct value was set last, and that decides which source
 * build() reads. Event, modifier and source go into the MplWaitfor constructor. Mode, conditional,
 * needsRedstone and previous are set afterwards, and only when something was supplied. but() gives
 * an independent copy for deriving variants.
 */
package de.valnozo.minecraft.mpl.ast.chainparts;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import java.lang.reflect.UndeclaredThrowableException;

import net.karneim.pojobuilder.Builder;

public class MplWaitforBuilder implements Builder<MplWaitfor>, Cloneable {
	/**
	 * Chained calls return self, not this. After clone() redirects it, a copy's chain stays on the
	 * copy.
	 */
	protected MplWaitforBuilder self = this;
	protected String eventValue;
	protected boolean isSetEvent;
	protected Builder<? extends String> eventBuilder;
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

	public MplWaitforBuilder() {
	}

	public MplWaitforBuilder withEvent(String value) {
		this.eventValue = value;
		isSetEvent = true;
		return self;
	}

	/**
	 * Does not erase an earlier eventValue. With withEvent("x") followed by withEvent(null), the
	 * flag is false and no builder exists, so build() still passes "x".
	 */
	public MplWaitforBuilder withEvent(Builder<? extends String> builder) {
		this.eventBuilder = builder;
		isSetEvent = false;
		return self;
	}

	public MplWaitforBuilder withModifier(ExtendedModifiable value) {
		this.modifierValue = value;
		isSetModifier = true;
		return self;
	}

	public MplWaitforBuilder withModifier(Builder<? extends ExtendedModifiable> builder) {
		this.modifierBuilder = builder;
		isSetModifier = false;
		return self;
	}

	public MplWaitforBuilder withSource(MplSource value) {
		this.sourceValue = value;
		isSetSource = true;
		return self;
	}

	public MplWaitforBuilder withSource(Builder<? extends MplSource> builder) {
		this.sourceBuilder = builder;
		isSetSource = false;
		return self;
	}

	public MplWaitforBuilder withMode(Mode value) {
		this.modeValue = value;
		isSetMode = true;
		return self;
	}

	public MplWaitforBuilder withMode(Builder<? extends Mode> builder) {
		this.modeBuilder = builder;
		isSetMode = false;
		return self;
	}

	public MplWaitforBuilder withConditional(Conditional value) {
		this.conditionalValue = value;
		isSetConditional = true;
		return self;
	}

	public MplWaitforBuilder withConditional(Builder<? extends Conditional> builder) {
		this.conditionalBuilder = builder;
		isSetConditional = false;
		return self;
	}

	public MplWaitforBuilder withNeedsRedstone(boolean value) {
		this.needsRedstoneValue = value;
		isSetNeedsRedstone = true;
		return self;
	}

	public MplWaitforBuilder withNeedsRedstone(Builder<? extends Boolean> builder) {
		this.needsRedstoneBuilder = builder;
		isSetNeedsRedstone = false;
		return self;
	}

	public MplWaitforBuilder withPrevious(Dependable value) {
		this.previousValue = value;
		isSetPrevious = true;
		return self;
	}

	public MplWaitforBuilder withPrevious(Builder<? extends Dependable> builder) {
		this.previousBuilder = builder;
		isSetPrevious = false;
		return self;
	}

	@Override()
	public Object clone() {
		try {
			// The copy is shallow: event, modifier and the nested builders are the same objects in
			// both builders.
			MplWaitforBuilder result = (MplWaitforBuilder) super.clone();
			// Repoints the copy's self at itself. Otherwise its with-methods would return the
			// original and change it instead.
			result.self = result;
			return result;
		} catch (CloneNotSupportedException e) {
			// Cannot normally happen because the class is Cloneable; it is raised as an error
			// rather than a checked exception.
			throw new InternalError(e.getMessage());
		}

	}

	/**
	 * Copies the current configuration so a variant can change some properties while the source
	 * builder stays as it was.
	 */
	public MplWaitforBuilder but() {
		return (MplWaitforBuilder) clone();
	}

	@Override()
	public MplWaitfor build() {
		try {
			String _event;
			// A nested builder is consulted only when the last call for this property supplied a
			// builder. Otherwise eventValue is used, which stays null if the property was never
			// set.
			if (!isSetEvent && eventBuilder != null) {
				_event = eventBuilder.build();
			} else {
				_event = eventValue;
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
			// The constructor arguments are resolved above before the object exists. The remaining
			// properties need the instance, since they go through its setters.
			MplWaitfor result = new MplWaitfor(_event, _modifier, _source);
			// If mode was never given in either form, setMode is not called and the object's own
			// mode stays in effect. The same holds for the three properties below.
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
