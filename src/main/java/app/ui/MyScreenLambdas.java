/*
 * Builds one wrapped composable per body class by passing each body's INSTANCE and numeric key to
 * ComposableLambdaKt.composableLambdaInstance, then exposes the results through instance getters.
 * Bodies taking a receiver, a composer and flags are typed Function3. Those taking only a composer
 * and flags are Function2. The fields are static and not final, so each getter returns whatever
 * its field holds when called, and the instance field gives callers an object to reach those
 * getters through.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MyScreenLambdas {
    public static final MyScreenLambdas instance = new MyScreenLambdas();

    /**
     * Each key here is the same number the matching body passes to traceEventStart, so changing
     * one means changing the other to keep them paired.
     */
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(2132237178, false, MyScreenLambda1.INSTANCE);

    /**
     * Static fields initialize in declaration order: 1, 10, 11, 2 and so on. The order has no
     * effect, because each initializer reads only its own body's INSTANCE.
     */
    public static Function2 lambda10 = ComposableLambdaKt.composableLambdaInstance(1048421756, false, MyScreenLambda10.INSTANCE);

    public static Function2 lambda11 = ComposableLambdaKt.composableLambdaInstance(345825917, false, MyScreenLambda11.INSTANCE);

    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(92773691, false, MyScreenLambda2.INSTANCE);

    public static Function3 lambda3 = ComposableLambdaKt.composableLambdaInstance(-1718793510, false, MyScreenLambda3.INSTANCE);

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(-1534438468, false, MyScreenLambda4.INSTANCE);

    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(948961627, false, MyScreenLambda5.INSTANCE);

    public static Function3 lambda6 = ComposableLambdaKt.composableLambdaInstance(257925397, false, MyScreenLambda6.INSTANCE);

    public static Function3 lambda7 = ComposableLambdaKt.composableLambdaInstance(285396435, false, MyScreenLambda7.INSTANCE);

    public static Function3 lambda8 = ComposableLambdaKt.composableLambdaInstance(1801558685, false, MyScreenLambda8.INSTANCE);

    public static Function3 lambda9 = ComposableLambdaKt.composableLambdaInstance(1098962846, false, MyScreenLambda9.INSTANCE);

    /**
     * Because the getters read static fields, MyScreenLambdas.instance.getLambda1() and the field
     * lambda1 return the same object.
     */
    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final Function3 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function3 getLambda6() {
        return lambda6;
    }

    public final Function3 getLambda7() {
        return lambda7;
    }

    public final Function3 getLambda8() {
        return lambda8;
    }

    public final Function3 getLambda9() {
        return lambda9;
    }

    public final Function2 getLambda10() {
        return lambda10;
    }

    public final Function2 getLambda11() {
        return lambda11;
    }
}
