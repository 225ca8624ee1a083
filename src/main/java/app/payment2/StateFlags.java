/*
 * Holds six independent boolean flags, each with its own getter and setter; every flag starts
 * false and no method reads or changes more than one flag.
 */
package app.payment2;

public class StateFlags {
    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;
    private boolean fifthFlag;
    private boolean sixthFlag;

    /**
     * Setters only store the value, with no check or notification, so readers see the last value
     * set.
     */
    public void setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public void setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    public void setFourthFlag(boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
    }

    public boolean isFourthFlag() {
        return fourthFlag;
    }

    public void setFifthFlag(boolean fifthFlag) {
        this.fifthFlag = fifthFlag;
    }

    public boolean isFifthFlag() {
        return fifthFlag;
    }

    public void setSixthFlag(boolean sixthFlag) {
        this.sixthFlag = sixthFlag;
    }

    public boolean isSixthFlag() {
        return sixthFlag;
    }

    public void setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }
}
