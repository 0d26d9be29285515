// Stand-in for com.dpizarro.autolabel.library.AutoLabelUISettings (AutoLabelUI is not served here):
// how the labels of an AutoLabelUI look and behave.
package com.dpizarro.autolabel.library;

/**
 * Holds label settings copied once from a Builder into final fields; any Builder setting left
 * unset keeps its default: clickable labels, a shown cross, opaque black text, and zero for the
 * rest.
 */
public class AutoLabelUISettings {

    final int backgroundResource;
    final boolean labelsClickable;
    final boolean showCross;
    final int textColor;
    final int textSize;
    final int labelPadding;

    private AutoLabelUISettings(Builder builder) {
        backgroundResource = builder.backgroundResource;
        labelsClickable = builder.labelsClickable;
        showCross = builder.showCross;
        textColor = builder.textColor;
        textSize = builder.textSize;
        labelPadding = builder.labelPadding;
    }

    public static class Builder {

        private int backgroundResource;
        private boolean labelsClickable = true;
        private boolean showCross = true;
        private int textColor = 0xFF000000;
        private int textSize;
        private int labelPadding;

        public Builder withBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder withLabelsClickables(boolean labelsClickable) {
            this.labelsClickable = labelsClickable;
            return this;
        }

        public Builder withShowCross(boolean showCross) {
            this.showCross = showCross;
            return this;
        }

        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Text size in pixels. */
        public Builder withTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Padding inside each label, in pixels. */
        public Builder withLabelPadding(int labelPadding) {
            this.labelPadding = labelPadding;
            return this;
        }

        public AutoLabelUISettings build() {
            return new AutoLabelUISettings(this);
        }
    }
}
