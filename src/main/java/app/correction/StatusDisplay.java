/*
 * Holds the four strings shown for one status code: card item class, badge class, badge text and
 * correction-body class. CorrectionRenderer.statusDisplay builds a new instance on every call, so
 * instances are compared field by field, all four in order.
 */
package app.correction;

import a0.SharedSteps;

import kotlin.jvm.internal.Intrinsics;

/** 批改状态的卡片与区块样式 */
public final class StatusDisplay {
    public final String itemClass;
    public final String badgeClass;
    public final String badgeText;
    public final String correctionClass;

    /**
     * equals tolerates nulls through Intrinsics.areEqual, but hashCode calls itemClass.hashCode()
     * and correctionClass.hashCode() directly, so either one being null makes it throw
     * NullPointerException.
     */
    public StatusDisplay(String itemClass, String badgeClass,
                         String badgeText, String correctionClass) {
        this.itemClass = itemClass;
        this.badgeClass = badgeClass;
        this.badgeText = badgeText;
        this.correctionClass = correctionClass;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StatusDisplay)) return false;
        StatusDisplay that = (StatusDisplay) other;
        if (!Intrinsics.areEqual(itemClass, that.itemClass)) return false;
        if (!Intrinsics.areEqual(badgeClass, that.badgeClass)) return false;
        if (!Intrinsics.areEqual(badgeText, that.badgeText)) return false;
        if (!Intrinsics.areEqual(correctionClass, that.correctionClass)) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = itemClass.hashCode() * 31;
        result = SharedSteps.hashStep(badgeClass, result, 31);
        result = SharedSteps.hashStep(badgeText, result, 31);
        // correctionClass's hash is added last without a further multiply by 31.
        return correctionClass.hashCode() + result;
    }

    @Override public String toString() {
        return SharedSteps.startBuilder("StatusDisplay(itemClass=", itemClass, ", badgeClass=", badgeClass, ", badgeText=")
            .append(badgeText)
            .append(", correctionClass=").append(correctionClass)
            .append(")").toString();
    }
}
