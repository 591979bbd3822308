// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of a component class: holds the runtime instance that runs its functions.
 */
public class MWComponentInstance<T> implements Disposable
{
    /** The runtime instance that runs this component's functions. */
    protected final MWMCR fMCR;

    /**
     * @param mcr The runtime instance to wrap.
     */
    protected MWComponentInstance(MWMCR mcr) {
        fMCR = mcr;
    }

    /**
     * Disposes of the runtime instance.
     */
    public void dispose() {
        fMCR.dispose();
    }
}
