/*
 * Encodes an operation result as a plain Object: a successful value is stored as itself, c_2
 * instances mark failure, and a_2, a c_2 subclass, marks a close with an optional cause. The
 * static helpers classify such objects, so any value that is not a c_2 counts as success. b_2
 * builds each kind.
 */
package K3;

public abstract class h_2 {
    public static final b_2 a = new b_2(null);
    public static final c_2 b = new c_2();

    public static final c_2 a() {
        return b;
    }

    public static Object b(Object value) {
        return value;
    }

    /**
     * Returns the cause only for a_2. Plain failures and values give null, and so does an a_2
     * closed without a cause.
     */
    public static final Throwable c(Object value) {
        a_2 closed = value instanceof a_2 ? (a_2) value : null;
        if (closed != null) {
            return closed.a;
        }
        return null;
    }

    /**
     * Both failure kinds, closed included, read as null.
     */
    public static final Object d(Object value) {
        if (value instanceof c_2) {
            return null;
        }
        return value;
    }

    public static final boolean e(Object value) {
        return value instanceof a_2;
    }

    /**
     * A closed result is also a c_2, so it yields false here too.
     */
    public static final boolean f(Object value) {
        return !(value instanceof c_2);
    }

    public static final class a_2 extends c_2 {
        public final Throwable a;

        public a_2(Throwable a) {
            this.a = a;
        }

        /**
         * Two closed markers are equal when their causes are equal, including when both causes are
         * null.
         */
        @Override
        public boolean equals(Object other) {
            return (other instanceof a_2) && z3.Intrinsics.areEqual(this.a, ((a_2) other).a);
        }

        @Override
        public int hashCode() {
            Throwable cause = this.a;
            if (cause != null) {
                return cause.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.a + ")";
        }
    }

    public static final class b_2 {
        public b_2(z3.DefaultConstructorMarker marker) {
            this();
        }

        public b_2() {
        }

        public final Object a(Throwable cause) {
            return h_2.b(new a_2(cause));
        }

        /**
         * Every plain failure shares the one static c_2 instance b.
         */
        public final Object b() {
            return h_2.b(h_2.a());
        }

        public final Object c(Object value) {
            return h_2.b(value);
        }
    }

    public static class c_2 {
        @Override
        public String toString() {
            return "Failed";
        }
    }
}
