// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * Marks a component interface that the runtime can pool and call remotely.
 */
public interface Poolable extends Remote
{
}
