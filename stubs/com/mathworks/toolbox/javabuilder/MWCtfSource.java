// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's CTF archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * @param ctfName File name of the archive.
     * @return The archive's bytes, or null when it is not there.
     * @throws IOException The archive could not be opened.
     */
    public abstract InputStream open(String ctfName) throws IOException;
}
