/*
 * Wraps SystemPropertyReaderHost.readSystemProperty as a one-argument Kotlin function, which
 * buildRomLabel then calls with property names. invoke casts its argument to String and forwards
 * it to the host object passed to the constructor.
 */
package app.media;

public final class SystemPropertyReader extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public SystemPropertyReader(Object obj) {
        super(1, obj, SystemPropertyReaderHost.class, "readSystemProperty", "readSystemProperty(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public final String readSystemProperty(String p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return ((SystemPropertyReaderHost) this.receiver).readSystemProperty(p0);
    }

    @Override
    public Object invoke(Object obj) {
        return readSystemProperty((String) obj);
    }
}
