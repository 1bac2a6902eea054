/*
 * Collects the settings for an MplContinue and creates the node on demand. It follows the same
 * fluent pattern as its break counterpart: each property may come from a plain value or from a
 * nested Builder, and an isSet flag tells build() which of the two to use. The label, the
 * enclosing loop, the modifier and the source go into the MplContinue constructor. Mode,
 * conditional, needsRedstone and previous are applied afterwards through setters, and only when
 * one of their inputs was supplied. The builder keeps its state after build(), so it can be built
 * again or copied with but().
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
 * Provides an automatically generated builder for {@link MplContinue}
 * 
 */
public class MplContinueBuilder implements Builder<MplContinue>, Cloneable {
	
	/**
	 * Holds the instance that the fluent methods return; after clone() it refers to the copy, not
	 * the original.
	 */
	protected MplContinueBuilder self;
	
	/**
	 * The isSet flag is true after withLabel(String) and false after withLabel(Builder); build()
	 * reads only the flag and whether the builder is null.
	 */
	protected String value$label$java$lang$String;
	protected boolean isSet$label$java$lang$String;
	protected Builder<? extends String > builder$label$java$lang$String;
	
	/**
	 * The loop may be given as an MplWhile or as a builder of one; the nested builder is run
	 * inside build(), not when it is passed in.
	 */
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
	 * The four setter-applied properties start here; leaving both inputs empty means the matching
	 * setter is never called.
	 */
	protected Mode value$mode$de$valnozo$minecraft$mpl$commands$Mode;
	protected boolean isSet$mode$de$valnozo$minecraft$mpl$commands$Mode;
	protected Builder<? extends Mode > builder$mode$de$valnozo$minecraft$mpl$commands$Mode;
	
	protected Conditional value$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	protected boolean isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	protected Builder<? extends Conditional > builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional;
	
	/**
	 * The primitive value is only trusted when isSet is true, since false is also its untouched
	 * default.
	 */
	protected boolean value$needsRedstone$boolean;
	protected boolean isSet$needsRedstone$boolean;
	protected Builder<? extends Boolean > builder$needsRedstone$boolean;
	
	protected Dependable value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	protected boolean isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	protected Builder<? extends Dependable > builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable;
	
	@SuppressWarnings("all")
	public MplContinueBuilder() {
		// Initialised before any with call can run, so every chain returns this builder.
		self = (MplContinueBuilder) this;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withLabel(final String value) {
		// Overrides an earlier withLabel(Builder): the flag becomes true, so build() uses this
		// value and leaves the stored builder untouched.
		this.value$label$java$lang$String = value;
		isSet$label$java$lang$String = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withLabel(final Builder<? extends String> builder) {
		// Nothing is built yet. Because isSet becomes false, a later build() prefers this builder
		// over any label value stored before.
		this.builder$label$java$lang$String = builder;
		isSet$label$java$lang$String = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withLoop(final MplWhile value) {
		this.value$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = value;
		isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withLoop(final Builder<? extends MplWhile> builder) {
		// Repeated calls simply replace the stored builder; the last one given is the one build()
		// runs.
		this.builder$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = builder;
		isSet$loop$de$valnozo$minecraft$mpl$ast$chainparts$loop$MplWhile = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withModifier(final ExtendedModifiable value) {
		this.value$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = value;
		isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withModifier(final Builder<? extends ExtendedModifiable> builder) {
		this.builder$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = builder;
		isSet$modifier$de$valnozo$minecraft$mpl$ast$ExtendedModifiable = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withSource(final MplSource value) {
		this.value$source$de$valnozo$minecraft$mpl$compilation$MplSource = value;
		isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withSource(final Builder<? extends MplSource> builder) {
		// If the builder passed here is null, build() falls back to the last stored source value,
		// or to null when none was set.
		this.builder$source$de$valnozo$minecraft$mpl$compilation$MplSource = builder;
		isSet$source$de$valnozo$minecraft$mpl$compilation$MplSource = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withMode(final Mode value) {
		this.value$mode$de$valnozo$minecraft$mpl$commands$Mode = value;
		isSet$mode$de$valnozo$minecraft$mpl$commands$Mode = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withMode(final Builder<? extends Mode> builder) {
		// withMode(m) followed by withMode((Builder) null) leaves no input that build() accepts
		// for mode, so setMode is skipped.
		this.builder$mode$de$valnozo$minecraft$mpl$commands$Mode = builder;
		isSet$mode$de$valnozo$minecraft$mpl$commands$Mode = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withConditional(final Conditional value) {
		this.value$conditional$de$valnozo$minecraft$mpl$ast$Conditional = value;
		isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withConditional(final Builder<? extends Conditional> builder) {
		this.builder$conditional$de$valnozo$minecraft$mpl$ast$Conditional = builder;
		isSet$conditional$de$valnozo$minecraft$mpl$ast$Conditional = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withNeedsRedstone(final boolean value) {
		this.value$needsRedstone$boolean = value;
		isSet$needsRedstone$boolean = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withNeedsRedstone(final Builder<? extends Boolean> builder) {
		// The builder must produce a Boolean; build() casts its result and passes it to
		// setNeedsRedstone.
		this.builder$needsRedstone$boolean = builder;
		isSet$needsRedstone$boolean = false;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withPrevious(final Dependable value) {
		this.value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = value;
		isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = true;
		return self;
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder withPrevious(final Builder<? extends Dependable> builder) {
		this.builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = builder;
		isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable = false;
		return self;
	}
	
	@Override
	@SuppressWarnings("all")
	public Object clone() {
		try {
			// A field-by-field copy: value objects and nested builders are shared between the two
			// builders, not duplicated.
			MplContinueBuilder result = (MplContinueBuilder)super.clone();
			// Keeps fluent calls on the copy from returning and altering the original builder.
			result.self = result;
			return result;
		} catch (CloneNotSupportedException e) {
			// Unreachable in practice because this class is Cloneable and its superclass is
			// Object; converting it to an Error keeps the signature free of checked exceptions.
			throw new InternalError(e.getMessage());
		}
	}
	
	@SuppressWarnings("all")
	public MplContinueBuilder but() {
		// Lets callers fork a prepared builder, for example base.but().withLoop(w).build(),
		// without disturbing base.
		return (MplContinueBuilder)clone();
	}
	
	@SuppressWarnings("all")
	public MplContinue build() {
		try {
			final String _label;
			// A nested builder is used only when isSet is false and a builder exists. Otherwise
			// the stored value is used, so a label never supplied reaches the constructor as null.
			if(!isSet$label$java$lang$String && builder$label$java$lang$String !=null) {
				_label = builder$label$java$lang$String.build();
			} else {
				_label = this.value$label$java$lang$String;
			}
			final MplWhile _loop;
			// The loop is resolved after the label and before the modifier and source, so nested
			// builders run in that order on each build().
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
			 // The four resolved values go to the constructor in this order; any of them may be
			 // null if it was never supplied.
			 MplContinue result = new MplContinue (_label, _loop, _modifier, _source);
			// Each setter property checks its flag first and then its builder. With neither, the
			// setter is not called and the constructor's state is left as it was.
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
				// The nested builder is invoked afresh here on each build(), and its result is
				// cast to Boolean before the call.
				result.setNeedsRedstone((java.lang.Boolean)this.builder$needsRedstone$boolean.build()) ;
			}
			// Previous is set last, after mode, conditional and needsRedstone.
			if(isSet$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable) {
				result.setPrevious(this.value$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable) ;
			} else if(builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable != null) {
				result.setPrevious(this.builder$previous$de$valnozo$minecraft$mpl$ast$chainparts$Dependable.build()) ;
			}
			return result;
		} catch (RuntimeException ex) {
			// A RuntimeException from any nested builder, the constructor or a setter leaves
			// build() unchanged.
			throw ex;
		} catch (Exception ex) {
			// Checked exceptions are wrapped, so callers of build() see only unchecked ones.
			throw new java.lang.reflect.UndeclaredThrowableException(ex);
		}
	}
	
}
//@formatter:on
