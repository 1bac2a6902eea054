/*
 * Assembles an MplBreak from eight properties, each given either as a finished value or as a
 * nested Builder that runs only when build() is called. Every property keeps a value field, a
 * builder field and an isSet flag. The with methods write these fields and return self so calls
 * can be chained, and the flag records which of the two inputs came last. build() resolves label,
 * loop, modifier and source and passes them to the MplBreak constructor, then applies mode,
 * conditional, needsRedstone and previous through setters. clone() and but() copy the whole state,
 * so one configured builder can seed several variants.
 */
package de.valnozo.minecraft.mpl.ast.chainparts.loop;

import de.valnozo.minecraft.mpl.ast.Conditional;
import de.valnozo.minecraft.mpl.ast.ExtendedModifiable;
import de.valnozo.minecraft.mpl.ast.chainparts.Dependable;
import de.valnozo.minecraft.mpl.commands.Mode;
import de.valnozo.minecraft.mpl.compilation.MplSource;

import net.karneim.pojobuilder.Builder;

//@formatter:off
/**
 * Provides an automatically generated builder for {@link MplBreak}
 * 
 */
public class MplBreakBuilder implements Builder<MplBreak>, Cloneable {
	
	/**
	 * Returned by every with method; it points at the instance that holds it, which is why clone()
	 * repoints it on the copy.
	 */
	protected MplBreakBuilder self;
	
	/**
	 * Value and builder are kept side by side and the isSet flag picks between them in build(); a
	 * later with call never clears the other field.
	 */
	protected String value$label$java$lang$String;
	protected boolean isSet$label$java$lang$String;
	protected Builder<? extends String > builder$label$java$lang$String;
	
	protected MplWhile value$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile;
	protected boolean isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile;
	protected Builder<? extends MplWhile > builder$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile;
	
	protected ExtendedModifiable value$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable;
	protected boolean isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable;
	protected Builder<? extends ExtendedModifiable > builder$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable;
	
	protected MplSource value$source$de$valnozo$minecraft$mpl$compilation$MplSource;
	protected boolean isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource;
	protected Builder<? extends MplSource > builder$source$de$valnozo$minecraft$mpl$compilation$MplSource;
	
	/**
	 * Mode, conditional, needsRedstone and previous are not constructor arguments; build() hands
	 * each to a setter only when one of its inputs was given.
	 */
	protected Mode value$mode$de$valnozo$minecraft$mpl$commands$Mode;
	protected boolean isSet$mode$de$valnozo$minecraft$mpl$commands$Mode;
	protected Builder<? extends Mode > builder$mode$de$valnozo$minecraft$mpl$commands$Mode;
	
	protected Conditional value$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	protected boolean isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	protected Builder<? extends Conditional > builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	
	/**
	 * Defaults to false, but that default reaches the MplBreak only after withNeedsRedstone(false)
	 * or withNeedsRedstone(true) has set the flag.
	 */
	protected boolean value$needsRedstone$boolean;
	protected boolean isSet$needsRedstone$boolean;
	protected Builder<? extends Boolean > builder$needsRedstone$boolean;
	
	protected Dependable value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	protected boolean isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	protected Builder<? extends Dependable > builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	
	@SuppressWarnings("all")
	public MplBreakBuilder() {
		// Assigned once here; clone() later repoints it at the copy.
		self = (MplBreakBuilder) this;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withLabel(final String value) {
		// Setting isSet to true makes build() ignore any builder stored earlier for the label.
		this.value$label$java$lang$String = value;
		isSet$label$java$lang$String = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withLabel(final Builder<? extends String> builder) {
		// The builder is only stored here and runs inside build(). Clearing isSet lets it win over
		// an earlier plain value: withLabel("a") then withLabel(b) gives b.build().
		this.builder$label$java$lang$String = builder;
		isSet$label$java$lang$String = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withLoop(final MplWhile value) {
		this.value$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = value;
		isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withLoop(final Builder<? extends MplWhile> builder) {
		this.builder$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = builder;
		isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withModifier(final ExtendedModifiable value) {
		this.value$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = value;
		isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withModifier(final Builder<? extends ExtendedModifiable> builder) {
		this.builder$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = builder;
		isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withSource(final MplSource value) {
		this.value$source$de$valnozo$minecraft$mpl$compilation$MplSource = value;
		isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withSource(final Builder<? extends MplSource> builder) {
		this.builder$source$de$valnozo$minecraft$mpl$compilation$MplSource = builder;
		isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withMode(final Mode value) {
		this.value$mode$de$valnozo$minecraft$mpl$commands$Mode = value;
		isSet$mode$de$valnozo$minecraft$mpl$commands$Mode = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withMode(final Builder<? extends Mode> builder) {
		// A null builder still clears isSet, so after withMode(m) then withMode((Builder) null),
		// build() skips setMode entirely.
		this.builder$mode$de$valnozo$minecraft$mpl$commands$Mode = builder;
		isSet$mode$de$valnozo$minecraft$mpl$commands$Mode = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withConditional(final Conditional value) {
		this.value$conditional$de$valnozo$minecraft$mpl$ast$Conditional = value;
		isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withConditional(final Builder<? extends Conditional> builder) {
		this.builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional = builder;
		isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withNeedsRedstone(final boolean value) {
		this.value$needsRedstone$boolean = value;
		isSet$needsRedstone$boolean = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withNeedsRedstone(final Builder<? extends Boolean> builder) {
		this.builder$needsRedstone$boolean = builder;
		isSet$needsRedstone$boolean = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withPrevious(final Dependable value) {
		this.value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = value;
		isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder withPrevious(final Builder<? extends Dependable> builder) {
		this.builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = builder;
		isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = false;
		return self;
	}
	
	@Override
	@SuppressWarnings("all")
	public Object clone() {
		try {
			// Object.clone makes a shallow copy, so the original and the copy share the same value
			// objects and nested builders.
			MplBreakBuilder result = (MplBreakBuilder)super.clone();
			// Without this, the copy's with methods would return the original, and chained calls
			// on the copy would configure the wrong builder.
			result.self = result;
			return result;
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable and extends Object, so this branch is not reached;
			// the unchecked error lets clone() declare no throws clause.
			throw new InternalError(e.getMessage());
		}
	}
	
	@SuppressWarnings("all")
	public MplBreakBuilder but() {
		// Typed shortcut for deriving variants: base.but().withLabel("x").build() leaves base's
		// own fields unchanged.
		return (MplBreakBuilder)clone();
	}
	
	@SuppressWarnings("all")
	public MplBreak build() {
		try {
			final String _label;
			// The nested builder is used only when isSet is false and a builder exists; otherwise
			// the stored value is used, which is null if nothing was given. For example,
			// withLabel("a") then withLabel((Builder) null) leaves the flag false and the builder
			// null, so "a" is still passed on.
			if(!isSet$label$java$lang$String && builder$label$java$lang$String !=null) {
				_label = builder$label$java$lang$String.build();
			} else {
				_label = this.value$label$java$lang$String;
			}
			final MplWhile _loop;
			// Nested builders run in the order label, loop, modifier, source, and they run again
			// on every build() call.
			if(!isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile && builder$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile !=null) {
				_loop = builder$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile.build();
			} else {
				_loop = this.value$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile;
			}
			final ExtendedModifiable _modifier;
			if(!isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable && builder$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable !=null) {
				_modifier = builder$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable.build();
			} else {
				_modifier = this.value$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable;
			}
			final MplSource _source;
			if(!isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource && builder$source$de$valnozo$minecraft$mpl$compilation$MplSource !=null) {
				_source = builder$source$de$valnozo$minecraft$mpl$compilation$MplSource.build();
			} else {
				_source = this.value$source$de$valnozo$minecraft$mpl$compilation$MplSource;
			}
			 // An unset constructor property is passed here as null.
			 MplBreak result = new MplBreak (_label, _loop, _modifier, _source);
			// The flag is tested before the builder. If neither applies, the setter is not called,
			// so the MplBreak keeps whatever the constructor gave it.
			if(isSet$mode$de$valnozo$minecraft$mpl$commands$Mode) {
				result.setMode(this.value$mode$de$valnozo$minecraft$mpl$commands$Mode) ;
			} else if(builder$mode$de$valnozo$minecraft$mpl$commands$Mode != null) {
				result.setMode(this.builder$mode$de$valnozo$minecraft$mpl$commands$Mode.build()) ;
			}
			if(isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional) {
				result.setConditional(this.value$conditional$de$valnozo$minecraft$mpl$ast$Conditional) ;
			} else if(builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional != null) {
				result.setConditional(this.builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional.build()) ;
			}
			if(isSet$needsRedstone$boolean) {
				result.setNeedsRedstone(this.value$needsRedstone$boolean) ;
			} else if(builder$needsRedstone$boolean != null) {
				// The Boolean returned by the nested builder is passed on after the cast.
				result.setNeedsRedstone((java.lang.Boolean)this.builder$needsRedstone$boolean.build()) ;
			}
			if(isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable) {
				result.setPrevious(this.value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable) ;
			} else if(builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable != null) {
				result.setPrevious(this.builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable.build()) ;
			}
			return result;
		} catch (RuntimeException ex) {
			// Unchecked exceptions from the constructor, the setters or nested builders pass
			// through unchanged.
			throw ex;
		} catch (Exception ex) {
			// A checked exception is wrapped, so build() throws only unchecked exceptions.
			throw new java.lang.reflect.UndeclaredThrowableException(ex);
		}
	}
	
}
//@formatter:on
