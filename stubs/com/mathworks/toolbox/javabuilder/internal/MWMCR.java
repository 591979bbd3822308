// Stand-in for the MATLAB Runtime's Java API (javabuilder), written from this project's calls:
// runs the M-files in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A component's extracted M-files; each call runs in a new <code>octave-cli</code> process.
 */
public class MWMCR
{
    private final File fDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File directory) {
        fDirectory = directory;
    }

    /**
     * Extracts the CTF archive, a zip of M-files, into the extract location's componentId folder.
     * @throws MWException The archive could not be found or extracted.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
            throws MWException {
        MWCtfExtractLocation location = options.getExtractLocation() == null
            ? MWCtfExtractLocation.EXTRACT_TO_CACHE : options.getExtractLocation();
        File directory = new File(location.getDirectory(), componentId);
        String ctfName = componentName + ".ctf";
        try (InputStream ctf = options.getCtfSource().open(ctfName)) {
            if (ctf == null)
                throw new MWException("CTF archive " + ctfName + " not found");
            ZipInputStream zip = new ZipInputStream(ctf);
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot extract " + ctfName + ": " + e.getMessage());
        }
        return new MWMCR(directory);
    }

    /**
     * @return The inputs as a list.
     */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /**
     * Runs the function with no outputs on the arguments as char arrays.
     * @throws MWException The function raised an error.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    /**
     * Calls the function with nargout = outputs.size(), setting each output as a double[][].
     * With nargout 0 what the function prints goes to System.out.
     * @throws MWException The instance is disposed, or Octave or the function failed.
     */
    public void invoke(List outputs, List inputs, MWFunctionSignature signature)
            throws MWException {
        if (fDisposed)
            throw new MWException("The component instance has been disposed");
        List<String> arguments = new ArrayList<String>();
        for (Object input : inputs)
            arguments.add(toOctave(input));
        int nargout = outputs.size();
        List<String> results = new ArrayList<String>();
        String printing = "";
        // Each output is printed as one line "rows cols v1 v2 ...", the values in column-major order.
        for (int i = 0; i < nargout; i++) {
            results.add("o" + i);
            printing += "fprintf('%d %d', size(o" + i + ")); fprintf(' %.17g', double(o" + i
                + ")); fprintf('\\n');\n";
        }
        String script = "addpath('" + fDirectory.getAbsolutePath().replace("'", "''") + "');\n"
            + (nargout == 0 ? "" : "[" + String.join(",", results) + "] = ")
            + signature.fName + "(" + String.join(",", arguments) + ");\n" + printing;
        String[] lines = run(script, nargout == 0).split("\n");
        for (int i = 0; i < nargout; i++)
            outputs.set(i, toMatrix(lines[lines.length - nargout + i]));
    }

    /**
     * Runs the script in a new Octave process; returns what it printed.
     */
    private static String run(String script, boolean echo) throws MWException {
        File errors = null;
        try {
            errors = File.createTempFile("octave", ".err");
            // The script goes on standard input: the data can be too long for a command line.
            Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet")
                .redirectError(errors).start();
            try (OutputStream in = octave.getOutputStream()) {
                in.write(script.getBytes(StandardCharsets.UTF_8));
            }
            String printed = new String(octave.getInputStream().readAllBytes(),
                                        StandardCharsets.UTF_8);
            if (octave.waitFor() != 0) {
                // Octave 7 also prints an "error: ignoring ..." line at every exit.
                for (String line : Files.readAllLines(errors.toPath()))
                    if (line.startsWith("error:") && !line.startsWith("error: ignoring"))
                        throw new MWException(line);
                throw new MWException("octave-cli exited with an error");
            }
            if (echo)
                System.out.print(printed);
            return printed;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        } finally {
            if (errors != null)
                errors.delete();
        }
    }

    /**
     * Writes a Java value as an Octave expression.
     */
    private static String toOctave(Object value) {
        if (value instanceof String)
            return "'" + ((String) value).replace("'", "''") + "'";
        if (value instanceof Boolean)
            return value.toString();
        if (value instanceof Number)
            return String.valueOf(((Number) value).doubleValue()).replace("Infinity", "Inf");
        // Any other value is a Java array: nested arrays are stacked rows, a flat one is a row.
        int length = Array.getLength(value);
        String separator = length > 0 && Array.get(value, 0) != null
            && Array.get(value, 0).getClass().isArray() ? ";" : " ";
        StringBuilder matrix = new StringBuilder("[");
        for (int i = 0; i < length; i++)
            matrix.append(i > 0 ? separator : "").append(toOctave(Array.get(value, i)));
        return matrix.append("]").toString();
    }

    /**
     * Reads one output line "rows cols v1 v2 ..." into a matrix.
     */
    private static double[][] toMatrix(String line) {
        String[] fields = line.trim().split(" ");
        int rows = Integer.parseInt(fields[0]);
        int cols = Integer.parseInt(fields[1]);
        double[][] matrix = new double[rows][cols];
        for (int i = 0; i < rows * cols; i++)
            matrix[i % rows][i / rows] =
                Double.parseDouble(fields[2 + i].replace("Inf", "Infinity"));
        return matrix;
    }

    /**
     * Later calls throw MWException.
     */
    public void dispose() {
        fDisposed = true;
    }
}
