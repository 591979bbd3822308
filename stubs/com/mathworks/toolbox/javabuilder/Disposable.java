// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder;

/**
 * Something that holds runtime resources until it is disposed of.
 */
public interface Disposable
{
    /**
     * Releases the resources held.
     */
    void dispose();
}
