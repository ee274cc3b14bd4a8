/*
 * Immutable value pair of a kind and a label, both checked non-null on construction. Equality and
 * hashing use both fields, so two options with the same kind but different labels are distinct.
 * toString labels the pair as AnimeFeedbackTypeOption.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTypeOption {
    public final String kind;
    public final String label;

    public FeedbackTypeOption(String kind, String label) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(label, "label");
        this.kind = kind;
        this.label = label;
    }

    public final String getKind() {
        return this.kind;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedbackTypeOption)) {
            return false;
        }
        FeedbackTypeOption feedbackTypeOption = (FeedbackTypeOption) other;
        // Both fields must match; areEqual is null-safe, though the constructor already rules out
        // nulls.
        if (!Intrinsics.areEqual(this.kind, feedbackTypeOption.kind) || !Intrinsics.areEqual(this.label, feedbackTypeOption.label)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines kind then label with the usual 31 multiplier over the same two fields equals
        // compares, so equal options hash alike.
        return (this.kind.hashCode() * 31) + this.label.hashCode();
    }

    @Override
    public String toString() {
        return "AnimeFeedbackTypeOption(kind=" + this.kind + ", label=" + this.label + ")";
    }
}
