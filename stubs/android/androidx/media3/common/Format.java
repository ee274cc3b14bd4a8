// Stand-in for androidx.media3.common.Format (media3 is not served here): the fields and builder the app uses.
package androidx.media3.common;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final int maxInputSize;
    public final int cryptoType;

    private Format(Builder b) {
        id = b.id;
        sampleMimeType = b.sampleMimeType;
        width = b.width;
        height = b.height;
        maxInputSize = b.maxInputSize;
        cryptoType = 0;
    }

    public static final class Builder {
        private String id;
        private String sampleMimeType;
        private int width = -1;
        private int height = -1;
        private int maxInputSize = -1;

        public Builder setId(String id) { this.id = id; return this; }
        public Builder setSampleMimeType(String mime) { this.sampleMimeType = mime; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public Builder setMaxInputSize(int size) { this.maxInputSize = size; return this; }
        public Format build() { return new Format(this); }
    }

    @Override
    public String toString() {
        // This is a shorter string than the library's Format.toString, which lists many more
        // fields.
        return "Format(" + id + ", " + sampleMimeType + ", " + width + "x" + height + ")";
    }
}
