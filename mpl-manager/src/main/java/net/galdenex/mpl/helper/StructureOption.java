/*
 * Names the switches a structure can carry. DEBUG and TRANSMITTER map to compiler options; the
 * other four map to null and are only stored on the structure. Names are shown and saved in lower
 * case and read back without regard to case.
 */
package net.galdenex.mpl.helper;

import de.valnozo.minecraft.mpl.compilation.CompilerOptions;

public enum StructureOption {

    DEBUG(CompilerOptions.CompilerOption.DEBUG),
    TRANSMITTER(CompilerOptions.CompilerOption.TRANSMITTER),
    AUTOSTART(null),
    AUTOSTOP(null),
    AUTOCOMPILE(null),
    NOTIFY(null);
    
    private final CompilerOptions.CompilerOption compilerOption;
    
    private StructureOption(CompilerOptions.CompilerOption compilerOption) {
        this.compilerOption = compilerOption;
    }
    
    public boolean isCompilerOption() {
        return compilerOption != null;
    }
    
    public CompilerOptions.CompilerOption getCompilerOption() {
        return compilerOption;
    }
    
    public String ymlName() {
        return this.name().toLowerCase();
    }
    
    @Override
    public String toString() {
        return ymlName();
    }
    
    /**
     * Upper-cases the key so that "Debug" or "debug" finds DEBUG. An unknown name gives null
     * rather than an IllegalArgumentException.
     */
    public static StructureOption valueOfIgnoreCase(String key) {
        try {
            return valueOf(key.toUpperCase());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
