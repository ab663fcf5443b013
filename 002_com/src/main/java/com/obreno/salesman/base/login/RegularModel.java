package com.obreno.salesman.base.login;

/**
 * The code rules (regular expressions) that the server sends with the login: task numbers (main
 * and branch lines), car-sign numbers, licence plates, flight numbers and phone numbers.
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
    private String flightNumber;
    private String phoneRegular = "(0\\d{3,5}(-)?\\d{7,8})|(1\\d{10})|((400|800)\\d{7})";

    public String getCarSignNumber() {
        return carSignNumber;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public boolean isTaskNo(String taskNo) {
        return isMainTaskNo(taskNo) || isBranchTaskNo(taskNo);
    }

    /** A task number of a main line: opposite, one-way, round trip or overtime. */
    public boolean isMainTaskNo(String taskNo) {
        return matches(taskNo, mainOpposite) || matches(taskNo, mainUnilateral)
                || matches(taskNo, mainRound) || matches(taskNo, mainOvertime);
    }

    /** A task number of a branch line: opposite, one-way, round trip or overtime. */
    public boolean isBranchTaskNo(String taskNo) {
        return matches(taskNo, branchOpposite) || matches(taskNo, branchUnilateral)
                || matches(taskNo, branchRound) || matches(taskNo, branchOvertime);
    }

    /**
     * True when the stored rules lack a task-number rule: they were saved by an older login and
     * the user must log in again to get the current ones.
     */
    public boolean isTaskNoHasUpdate() {
        return mainOpposite == null || branchOpposite == null || branchUnilateral == null || branchRound == null
                || mainUnilateral == null || mainRound == null || mainOvertime == null || branchOvertime == null;
    }

    public boolean isCarsignNo(String carSignNo) {
        return matches(carSignNo, carSignNumber);
    }

    public boolean isLicensePlate(String licensePlate) {
        return matches(licensePlate, this.licensePlate);
    }

    public boolean isFlightNumber(String flightNo) {
        return matches(flightNo, flightNumber);
    }

    public boolean isPhone(String phone) {
        return phone != null && phone.length() > 0 && phone.matches(phoneRegular);
    }

    private static boolean matches(String code, String regular) {
        return code != null && regular != null && code.matches(regular);
    }
}
