// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

/**
 * How a component is constructed: where its CTF archive comes from and where it is extracted.
 */
public class MWComponentOptions
{
    private MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /**
     * @param extractLocation Where to extract the archive, or null for the cache.
     * @param ctfSource Where to read the archive, or null for the component's default.
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource) {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * @param other The options to copy.
     */
    public MWComponentOptions(MWComponentOptions other) {
        this(other.fExtractLocation, other.fCtfSource);
    }

    /**
     * @return Where the archive is read from, or null.
     */
    public MWCtfSource getCtfSource() {
        return fCtfSource;
    }

    /**
     * @param ctfSource Where the archive is read from.
     */
    public void setCtfSource(MWCtfSource ctfSource) {
        fCtfSource = ctfSource;
    }

    /**
     * @return Where the archive is extracted, or null.
     */
    public MWCtfExtractLocation getExtractLocation() {
        return fExtractLocation;
    }
}
