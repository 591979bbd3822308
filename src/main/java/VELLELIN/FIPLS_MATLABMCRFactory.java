package VELLELIN;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class FIPLS_MATLABMCRFactory {

    /** Component id */
    private static final String sComponentId = "FIPLS_MATLAB_346DFC735E11E3E1396894B5FB6686D0";

    /** Component name */
    private static final String sComponentName = "VELLELIN";

    /** Default component options */
    private static final MWComponentOptions sDefaultComponentOptions =
      new MWComponentOptions(
        MWCtfExtractLocation.EXTRACT_TO_CACHE,
        new MWCtfClassLoaderSource(FIPLS_MATLABMCRFactory.class)
      );

    
    /**
     * Only static factory methods are used; the class is never instantiated.
     */
    private FIPLS_MATLABMCRFactory()
    {
        // Never called.
    }

    /**
     * Creates a new MWMCR instance.
     * @param componentOptions Options specifying how the component is constructed
     * @return The newly created MCR instance
     * @throws com.mathworks.toolbox.javabuilder.MWException An exception from the MCR
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions throws NullPointerException here.
        if (null == componentOptions.getCtfSource()) {
            // A new options object is built from the given one, and only that new object gets the
            // source. The caller's object is left unchanged.
            componentOptions = new MWComponentOptions(componentOptions);
            // The default source loads the CTF through this class's class loader.
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, FIPLS_MATLABMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,6,0}
        );
    }
    
    /**
     * Creates a new MWMCR instance using the default component options.
     * @return The newly created MCR instance
     * @throws com.mathworks.toolbox.javabuilder.MWException An exception from the MCR
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract the CTF to the cache and read it through this class's class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
