// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and argument counts of a MATLAB function. Only the name is kept: Octave itself
 * rejects calls with too many inputs or outputs.
 */
public class MWFunctionSignature
{
    /** The function's name. */
    public final String fName;

    /**
     * Describes one MATLAB function.
     */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin) {
        fName = name;
    }
}
