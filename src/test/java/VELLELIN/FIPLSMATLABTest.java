/*
 * JUnit tests drive FIPLSMATLAB on one fixed data set, whose y depends only on the fifth of ten
 * equal column intervals, and check that feature selection finds that interval. Every call goes
 * through MWMCR, which extracts the component's M-files and runs each function in a new octave-cli
 * process, so results come back as double[][] matrices and failures as MWException. The tests
 * share only the static sX and sY, filled once from a seeded generator, so each run sees the same
 * numbers.
 */
package VELLELIN;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

class FIPLSMATLABTest
{
    /** 40 samples of 50 variables; y is built from columns 21-25, interval 5 of 10. */
    private static final double[][] sX = new double[40][50];
    private static final double[] sY = new double[40];

    static {
        // A fixed seed keeps the data, and therefore the selected intervals, the same on every
        // run.
        Random random = new Random(7);
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 50; j++) {
                sX[i][j] = random.nextGaussian();
                sY[i] += j >= 20 && j < 25 ? sX[i][j] : 0;
            }
            sY[i] += 0.1 * random.nextGaussian();
        }
    }

    @Test
    void mainSelectsTheIntervalOfY(@TempDir Path dir) throws Exception {
        List<String> rows = new ArrayList<String>();
        for (double[] row : sX)
            rows.add(Arrays.toString(row).replaceAll("[\\[\\],]", ""));
        Files.write(dir.resolve("X.txt"), rows);
        Files.writeString(dir.resolve("y.txt"), Arrays.toString(sY).replaceAll("[\\[\\],]", ""));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main prints its results rather than returning them, so standard output is captured here
        // and restored in finally even when main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            FIPLSMATLAB.main(new String[] {dir.resolve("X.txt").toString(),
                                           dir.resolve("y.txt").toString(), "10", "5", "5"});
        } finally {
            System.setOut(out);
        }
        // (?s) lets the greedy .* span lines, so only the text after the last "selected
        // intervals:" label is kept.
        String selected = printed.toString().replaceAll("(?s).*selected intervals:", "");
        assertTrue(Arrays.asList(selected.trim().split(" +")).contains("5"), printed.toString());
    }

    @Test
    void fiplsAddsTheIntervalOfYFirst() throws MWException {
        FIPLSMATLAB fipls = new FIPLSMATLAB();
        Object[] result = fipls.FiPLS(5, sX, sY, 10, 5, 5);
        // With 50 columns in 10 intervals, interval 5 covers columns 21 to 25, the ones y was
        // built from.
        assertEquals(5, ((double[][]) result[2])[0][0]);
        assertTrue(Arrays.stream(((double[][]) result[0])[0]).anyMatch(k -> k == 5));
        assertArrayEquals(new double[] {21, 25}, ((double[][]) result[4])[4]);
        MWException e = assertThrows(MWException.class, () -> fipls.FiPLS(
            new Object[1], new Object[] {sX, Arrays.copyOf(sY, 39)}));
        assertTrue(e.getMessage().contains("40 rows but y has 39"), e.getMessage());
    }

    @Test
    void intervalPartitionSplitsColumnsLargerFirst() throws MWException {
        FIPLSMATLAB fipls = new FIPLSMATLAB();
        // Arrays.asList gives a fixed-size list whose set works, and its size of 1 becomes
        // nargout.
        List<Object> outputs = Arrays.asList(new Object[1]);
        fipls.IntervalPartition(outputs, List.of(10, 3));
        // Splitting 10 columns into 3 intervals leaves one spare column, which goes to the first
        // interval: 4, 3, 3.
        assertArrayEquals(new double[][] {{1, 4}, {5, 7}, {8, 10}}, (double[][]) outputs.get(0));
        // Three columns cannot fill five intervals, so the call must throw.
        assertThrows(MWException.class, () -> fipls.IntervalPartition(1, 3, 5));
    }

    @Test
    void createsFromADirectoryAndFromOptionsWithoutSource(@TempDir Path dir) throws Exception {
        Files.copy(FIPLS_MATLABMCRFactory.class.getResourceAsStream("VELLELIN.ctf"),
                   dir.resolve("VELLELIN.ctf"));
        FIPLSMATLAB fromDirectory = new FIPLSMATLAB(dir.toString());
        FIPLSMATLAB fromOptions = new FIPLSMATLAB(new MWComponentOptions(
            new MWCtfExtractLocation(dir.resolve("cache").toString()), null));
        for (FIPLSMATLAB fipls : List.of(fromDirectory, fromOptions))
            assertArrayEquals(new double[][] {{1, 2}, {3, 4}},
                              (double[][]) fipls.IntervalPartition(1, 4, 2)[0]);
    }

    @Test
    void callsAfterDisposeAllInstancesThrow() throws MWException {
        FIPLSMATLAB first = new FIPLSMATLAB();
        FIPLSMATLAB second = new FIPLSMATLAB();
        // Both instances exist before disposeAllInstances, so it must reach every live instance,
        // not just the latest.
        FIPLSMATLAB.disposeAllInstances();
        assertThrows(MWException.class, () -> first.IntervalPartition(1, 10, 3));
        assertThrows(MWException.class, () -> second.IntervalPartition(1, 10, 3));
    }
}
