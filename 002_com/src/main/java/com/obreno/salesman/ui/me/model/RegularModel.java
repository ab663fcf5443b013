/*
 * Tests strings against stored patterns with String.matches, so a pattern must cover the whole
 * input, not just part of it; phoneRegular is the only pattern given a value in this class.
 */
package com.obreno.salesman.ui.me.model;

/**
 * 正则
 */

public class RegularModel {

    private String mainOpposite;
    private String branchOpposite;
    private String branchUnilateral;
    private String branchRound;
    private String mainUnilateral;
    private String mainRound;
    private String mainOvertime;
    private String branchOvertime;
    private String carSignNumber;
    private String licensePlate;
    /**
     * Matches one of three forms: 0 plus 3 to 5 digits, an optional hyphen and 7 or 8 digits; 1
     * plus 10 digits; or 400 or 800 plus 7 digits. Example: 4001234567 matches, 40012345 does not.
     */
    private String phoneRegular = "(0\\d{3,5}(-)?\\d{7,8})|(1\\d{10})|((400|800)\\d{7})";

    public String getCarSignNumber() {
        return carSignNumber;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public boolean isTaskNo(String taskNo) {
        return taskNo.matches(mainOpposite) || taskNo.matches(branchOpposite) ||
                taskNo.matches(branchUnilateral) || taskNo.matches(branchRound) ||
                taskNo.matches(mainUnilateral) || taskNo.matches(mainRound) ||
                taskNo.matches(mainOvertime) || taskNo.matches(branchOvertime);
    }


    public boolean isCarsignNo(String carSignNo) {
     return carSignNo.matches(carSignNumber);

    }

    public boolean isLicensePlate(String licensePlate) {
       return licensePlate.matches(this.licensePlate);
    }


    /**
     * Null and empty input return false before the pattern is tried.
     */
    public boolean isPhone(String phone) {
        if (phone != null && phone.length() > 0
                && phone.matches(phoneRegular)) {
            return true;
        } else {
            return false;
        }
    }


}
