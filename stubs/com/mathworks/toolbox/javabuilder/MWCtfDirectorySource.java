// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF archive as a file in a directory.
 */
public class MWCtfDirectorySource extends MWCtfSource
{
    private final String fDirectory;

    /**
     * @param directory The directory holding the archive.
     */
    public MWCtfDirectorySource(String directory) {
        fDirectory = directory;
    }

    @Override
    public InputStream open(String ctfName) throws IOException {
        File file = new File(fDirectory, ctfName);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
