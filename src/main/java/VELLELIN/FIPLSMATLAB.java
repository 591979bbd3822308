package VELLELIN;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>FIPLSMATLAB</code> class provides a Java interface to the MATLAB
 * functions <code>FiPLS</code> and <code>IntervalPartition</code>.
 */

public class FIPLSMATLAB extends MWComponentInstance<FIPLSMATLAB>
{
    /**
     * Set of all live instances, so they can be disposed of one at a time
     * or all at once with {@link #disposeAllInstances()}.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Internal constructor wrapping the given MCR instance.
     * @throws MWException An error has occurred during the function call.
     */
    private FIPLSMATLAB(MWMCR mcr) throws MWException {
        // The base constructor runs first, so if it throws, the instance is never added to
        // sInstances.
        super(mcr);

        // add this to sInstances
        synchronized(FIPLSMATLAB.class) {
            // The class lock guards sInstances, a plain HashSet. The constructor, dispose and
            // disposeAllInstances all take this same lock.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>FIPLSMATLAB</code> component.
     * @throws MWException An error has occurred during the function call.
     */
    public FIPLSMATLAB() throws MWException {
        // Each instance gets its own MCR instance, built with the factory's default options.
        this(FIPLS_MATLABMCRFactory.newInstance());
    }

    /**
     * One directory serves as both the CTF source and the extraction location, so the archive is
     * read and extracted in place.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                                    new MWCtfExtractLocation(
                                        path),
                                    new MWCtfDirectorySource(
                                        path));
    }

    /**
     * @param pathToCTF Path to the component CTF archive, without
     *        the CTF filename. It is used both as the CTF source and
     *        as the extraction location.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public FIPLSMATLAB(String pathToCTF) throws MWException {
        this(FIPLS_MATLABMCRFactory.newInstance(
                getPathToComponentOptions(pathToCTF)));
    }

    /**
     * @param componentOptions Options specifying how the component is constructed.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
     */
    public FIPLSMATLAB(MWComponentOptions componentOptions)
            throws MWException {
        // If componentOptions has no CTF source, the factory fills in its default source on a new
        // options object.
        this(FIPLS_MATLABMCRFactory.newInstance(
                componentOptions));
    }

    /**
     * Disposes of this FIPLSMATLAB instance.
     */
    @Override
    public void dispose() {
        try {
            // Release the MCR resources first; the finally block still drops this instance from
            // sInstances if that call throws.
            super.dispose();
        } finally {
            synchronized(FIPLSMATLAB.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Runs the MATLAB function "FiPLS" with the command line arguments.
     */
    public static void main(String[] pArguments) {
        try {
            // This MCR is not wrapped in a FIPLSMATLAB, so it never enters sInstances and
            // disposeAllInstances does not touch it.
            MWMCR mcr = FIPLS_MATLABMCRFactory.newInstance();
            mcr.runMain( sFiPLSSignature, pArguments);
            mcr.dispose();
        } catch (Throwable t) {
            // Any Throwable, including errors from runMain, is printed here rather than propagated
            // out of main.
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all <code>FIPLSMATLAB</code> instances.
     * 
     * This function is useful when you want to release all instances of a
     * component regardless of the number of references. Note that outstanding
     * references will still throw exceptions.
     */
    public static void disposeAllInstances() {
        // The lock is held for the whole loop and the clear. The loop runs over a copy, as each
        // dispose() removes its instance from sInstances.
        synchronized(FIPLSMATLAB.class) {
            for (Disposable instance : new HashSet<Disposable>(sInstances))
                instance.dispose();
            sInstances.clear();
        }
    }

    /*
     * The following block of code defines the member data and methods
     * required for invoking MATLAB functions on this object.
     */
    private static final MWFunctionSignature sFiPLSSignature =
        new MWFunctionSignature(/* max outputs = */ 5,
                                /* has varargout = */ false,
                                /* function name = */ "FiPLS",
                                /* max inputs = */ 5,
                                /* has varargin = */ false);

    /**
     * Invokes the MATLAB function <code>FiPLS</code> on this object.
     * <p>
     * @param outputs List receiving the M-function outputs on return.
     * @param inputs List containing the M-function inputs.
     * @throws MWException An error has occurred during the function call.
     */
    public void FiPLS(List outputs, List inputs) throws MWException {
        // The signature caps FiPLS at five outputs and five inputs.
        fMCR.invoke(outputs, inputs, sFiPLSSignature);
    }

    /**
     * Invokes the MATLAB function <code>FiPLS</code> on this object.
     * <p>
     * Output Arguments: up to five, stored in <code>returns</code> on return.
     * <p>
     * Input Arguments: up to five, taken from <code>params</code>.
     * <p>
     * @see #FiPLS(List outputs, List inputs)
     * @throws MWException An error has occurred during the function call.
     */
    public void FiPLS(Object[] returns, Object[] params) throws MWException {
        // Arrays.asList is a fixed-size view backed by the array, so outputs written through the
        // list land in returns. For example, returns of length 2 asks for two outputs.
        fMCR.invoke(Arrays.asList(returns),
                    Arrays.asList(params),
                    sFiPLSSignature);
    }

    /**
     * Invokes the MATLAB function <code>FiPLS</code> on this object.
     * <p>
     * The number of outputs expected is given in the first argument.
     * The caller is responsible for casting the returned objects to the
     * proper type.
     * <p>
     * @param nargout Number of outputs to return.
     * @param rhs The function inputs.
     * @return An <code>Object</code> array containing the outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] FiPLS(int nargout, Object... rhs) throws MWException {
        // nargout sets the array size: 0 gives an empty result, and a negative value throws
        // NegativeArraySizeException before any call is made.
        Object[] lhs = new Object[nargout];
        // Results are written through the list view into lhs, which is then returned.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sFiPLSSignature),
                    sFiPLSSignature);
        return lhs;
    }

    /**
     * IntervalPartition accepts at most two inputs and yields at most one output.
     */
    private static final MWFunctionSignature sIntervalPartitionSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "IntervalPartition",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Invokes the MATLAB function <code>IntervalPartition</code> on this object.
     * <p>
     * @param outputs List receiving the M-function outputs on return.
     * @param inputs List containing the M-function inputs.
     * @throws MWException An error has occurred during the function call.
     */
    public void IntervalPartition(List outputs, List inputs) throws MWException {
        fMCR.invoke(outputs, inputs, sIntervalPartitionSignature);
    }

    /**
     * Invokes the MATLAB function <code>IntervalPartition</code> on this object.
     * <p>
     * Output Arguments: one, stored in <code>returns[0]</code> on return.
     * <p>
     * Input Arguments: up to two, taken from <code>params</code>.
     * <p>
     * @see #IntervalPartition(List outputs, List inputs)
     * @throws MWException An error has occurred during the function call.
     */
    public void IntervalPartition(Object[] returns, Object[] params) throws MWException {
        // Outputs written through the list view land in returns, so a returns array of length 1
        // receives the single result.
        fMCR.invoke(Arrays.asList(returns),
                    Arrays.asList(params),
                    sIntervalPartitionSignature);
    }

    /**
     * Invokes the MATLAB function <code>IntervalPartition</code> on this object.
     * <p>
     * The number of outputs expected is given in the first argument.
     * The caller is responsible for casting the returned objects to the
     * proper type.
     * <p>
     * @param nargout Number of outputs to return.
     * @param rhs The function inputs.
     * @return An <code>Object</code> array containing the outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] IntervalPartition(int nargout, Object... rhs) throws MWException {
        // With nargout 0 the call still runs and an empty array is returned.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sIntervalPartitionSignature),
                    sIntervalPartitionSignature);
        return lhs;
    }

}
