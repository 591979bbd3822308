package VELLELIN;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * This is the poolable counterpart of FIPLSMATLAB. It exposes only the nargout/varargs call form
 * of each function.
 */
public interface FIPLSMATLABRemote extends Poolable
{
    /**
     * Declared with RemoteException so that disposal can also fail on infrastructure errors.
     */
    void dispose() throws RemoteException;
    /**
     * Provides the interface for calling <code>FiPLS</code>,
     * which returns up to 5 values.
     * @return An <code>Object</code> array containing the return values.
     * @throws RemoteException If there was an infrastructure problem.
     */
    Object[] FiPLS( int nargout, Object...rhs )
        throws RemoteException;
    /**
     * Provides the interface for calling <code>IntervalPartition</code>,
     * which returns 1 value.
     * @return An <code>Object</code> array containing the return values.
     * @throws RemoteException If there was an infrastructure problem.
     */
    Object[] IntervalPartition( int nargout, Object...rhs )
        throws RemoteException;
}
