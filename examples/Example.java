// The library's example: IntervalPartition and FiPLS, directly and through FIPLSMATLABRemote.
import VELLELIN.FIPLSMATLAB;
import VELLELIN.FIPLSMATLABRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Random;

public class Example
{
    public static void main(String[] args) throws Exception {
        // 40 samples of 50 variables; y is built from columns 21-25, interval 5 of 10.
        Random random = new Random(1);
        double[][] x = new double[40][50];
        double[] y = new double[40];
        for (int i = 0; i < 40; i++) {
            for (int j = 0; j < 50; j++) {
                x[i][j] = random.nextGaussian();
                y[i] += j >= 20 && j < 25 ? x[i][j] : 0;
            }
            y[i] += 0.1 * random.nextGaussian();
        }
        FIPLSMATLAB fipls = new FIPLSMATLAB();
        print("intervals", fipls.IntervalPartition(1, 50, 10));
        print("selected intervals", fipls.FiPLS(1, x, y, 10, 5, 5));

        // The part that the runtime's pooling and remoting would play: calls forwarded to the
        // instance, its MWException coming out as a RemoteException.
        FIPLSMATLABRemote remote = (FIPLSMATLABRemote) Proxy.newProxyInstance(
            FIPLSMATLABRemote.class.getClassLoader(), new Class<?>[] {FIPLSMATLABRemote.class},
            (proxy, method, rhs) -> {
                try {
                    return FIPLSMATLAB.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(fipls, rhs);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(method.getName() + " failed", e.getCause());
                }
            });
        print("remote intervals", remote.IntervalPartition(1, 50, 10));
        print("remote selected intervals", remote.FiPLS(1, x, y, 10, 5, 5));
        remote.dispose();
        FIPLSMATLAB.disposeAllInstances();
    }

    private static void print(String name, Object[] outputs) {
        System.out.println(name + ": " + Arrays.deepToString((double[][]) outputs[0]));
    }
}
