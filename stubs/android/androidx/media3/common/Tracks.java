// Stand-in for androidx.media3.common.Tracks (media3 is not served here): one group per track the
// stand-in player's probe found, supported when one of the player's renderers handles its format.
package androidx.media3.common;

import java.util.Collections;
import java.util.List;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());
    private final List<Group> groups;

    public Tracks(List<Group> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<Group> getGroups() {
        return groups;
    }

    public static final class Group {
        public final int type;
        private final boolean supported;

        public Group(int type, boolean supported) {
            this.type = type;
            this.supported = supported;
        }

        public boolean isSupported() {
            return supported;
        }
    }
}
