// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The directory that a component's CTF archive is extracted into.
 */
public class MWCtfExtractLocation
{
    /** Extracts into a cache directory under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(
        new File(System.getProperty("java.io.tmpdir"), "mcr_cache").getPath());

    private final String fDirectory;

    /**
     * @param directory The directory to extract into.
     */
    public MWCtfExtractLocation(String directory) {
        fDirectory = directory;
    }

    /**
     * @return The directory to extract into.
     */
    public String getDirectory() {
        return fDirectory;
    }
}
