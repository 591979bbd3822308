// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the CTF archive as a resource beside a class.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    /**
     * @param cls The class whose package holds the archive.
     */
    public MWCtfClassLoaderSource(Class<?> cls) {
        fClass = cls;
    }

    @Override
    public InputStream open(String ctfName) {
        return fClass.getResourceAsStream(ctfName);
    }
}
