/*
 * Plain holder for one displayed protocol parameter: its name, optional key, unit, shown flag and
 * latest value as text, each set through its own setter.
 */
package com.calmeto.local.bean;

/** The parameters a downloaded protocol marks as shown, with their last values. */
public class ImportantParameterBean {

    /**
     * Static nested, so instances need no outer ImportantParameterBean; with no getters, the
     * public fields are read directly.
     */
    public static class DtuBean {
        public String rtuName;
        public String optional;
        public String rtuUnit;
        public boolean important;
        public String rtuValue;

        public void setRtuName(String rtuName) {
            this.rtuName = rtuName;
        }

        public void setOptional(String optional) {
            this.optional = optional;
        }

        public void setRtuUnit(String rtuUnit) {
            this.rtuUnit = rtuUnit;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }

        public void setRtuValue(String rtuValue) {
            this.rtuValue = rtuValue;
        }
    }
}
