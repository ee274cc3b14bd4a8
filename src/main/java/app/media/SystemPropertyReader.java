package app.media;

/**
 * Wraps the host's readSystemProperty as a one-argument function for buildRomLabel.
 */
public final class SystemPropertyReader extends z3.l_2 implements y3.l_2 {
    public SystemPropertyReader(Object obj) {
        super(1, obj, SystemPropertyReaderHost.class, "readSystemProperty", "readSystemProperty(Ljava/lang/String;)Ljava/lang/String;", 0);
    }

    public final String readSystemProperty(String p0) {
        z3.o_2.e(p0, "p0");
        return ((SystemPropertyReaderHost) this.o).readSystemProperty(p0);
    }

    @Override
    public Object c(Object obj) {
        // The argument is cast to String, so any other type throws ClassCastException.
        return readSystemProperty((String) obj);
    }
}
