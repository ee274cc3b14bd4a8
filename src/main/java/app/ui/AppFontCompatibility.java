package app.ui;

public final class AppFontCompatibility {
    public final B0.k_2 fontFamily;
    public final E.K0_2 typography;
    public final B0.k_2.b_2 resolver;

    public AppFontCompatibility(B0.k_2 fontFamily, E.K0_2 typography, B0.k_2.b_2 resolver) {
        z3.o_2.e(fontFamily, "fontFamily");
        z3.o_2.e(typography, "typography");
        z3.o_2.e(resolver, "resolver");
        this.fontFamily = fontFamily;
        this.typography = typography;
        this.resolver = resolver;
    }

    public final B0.k_2.b_2 getResolver() {
        return this.resolver;
    }

    public final E.K0_2 getTypography() {
        return this.typography;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppFontCompatibility)) {
            return false;
        }
        AppFontCompatibility that = (AppFontCompatibility) other;
        if (!z3.o_2.a(this.fontFamily, that.fontFamily)) {
            return false;
        }
        if (!z3.o_2.a(this.typography, that.typography)) {
            return false;
        }
        if (!z3.o_2.a(this.resolver, that.resolver)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((this.fontFamily.hashCode() * 31) + this.typography.hashCode()) * 31) + this.resolver.hashCode();
    }

    public String toString() {
        B0.k_2 fontFamily = this.fontFamily;
        E.K0_2 typography = this.typography;
        B0.k_2.b_2 resolver = this.resolver;
        StringBuilder sb = new StringBuilder();
        sb.append("AppFontCompatibility(fontFamily=");
        sb.append(fontFamily);
        sb.append(", typography=");
        sb.append(typography);
        sb.append(", resolver=");
        sb.append(resolver);
        sb.append(")");
        return sb.toString();
    }
}
