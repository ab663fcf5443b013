package com.obreno.salesman.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obreno.salesman.base.login.RegularModel;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.base.utils.U;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.obreno.salesman.HostRunner;

/** The code rules: waybill, package and identity numbers (U), task, car-sign and flight numbers (the login's rules). */
@RunWith(HostRunner.class)
public class CodeRulesTest {
    /** The rules as the login answer carries them. */
    static final String RULES = "{\"mainOpposite\":\"(ZD\\\\d{11})\",\"mainUnilateral\":\"(ZS\\\\d{11})\","
            + "\"mainRound\":\"(ZW\\\\d{11})\",\"mainOvertime\":\"(ZJ\\\\d{11})\",\"branchOpposite\":\"(FD\\\\d{11})\","
            + "\"branchUnilateral\":\"(FS\\\\d{11})\",\"branchRound\":\"(FW\\\\d{11})\",\"branchOvertime\":\"(FJ\\\\d{11})\","
            + "\"carSignNumber\":\"(\\\\d{10})\",\"flightNumber\":\"([A-Z0-9]{2}\\\\d{3,4})\"}";

    @Test
    public void waybillAndPackageNumbers() {
        assertTrue(U.verifyWaybillNo("JT1234567890123"));
        assertTrue(U.verifyWaybillNo("9912345678901"));
        assertFalse(U.verifyWaybillNo("UT1234567890123"));
        assertFalse(U.verifyWaybillNo("JT12345"));
        assertFalse(U.verifyWaybillNo(""));
        assertTrue(U.verifyPkgNo("P123456789012"));
        assertFalse(U.verifyPkgNo("P1234"));
    }

    @Test
    public void identityNumbersAndDaysAfterADate() throws Exception {
        assertTrue(U.verifyIdcard("11010119900307123X"));
        assertTrue(U.verifyIdcard("110101900307123"));
        assertFalse(U.verifyIdcard("JT1234567890123"));
        assertEquals("2024-03-01", DateUtils.plusDay(2, "2024-02-28"));
    }

    @Test
    public void taskCarSignAndFlightNumbers() {
        RegularModel rules = new Gson().fromJson(RULES, RegularModel.class);
        assertTrue(rules.isMainTaskNo("ZD12345678901"));
        assertFalse(rules.isBranchTaskNo("ZD12345678901"));
        assertTrue(rules.isBranchTaskNo("FW12345678901"));
        assertTrue(rules.isTaskNo("FW12345678901"));
        assertFalse(rules.isTaskNo("XX12345678901"));
        assertTrue(rules.isCarsignNo("1234567890"));
        assertTrue(rules.isFlightNumber("CA1234"));
        assertFalse(rules.isFlightNumber("CA1"));
        assertFalse(rules.isTaskNoHasUpdate());
    }

    @Test
    public void rulesSavedByAnOlderLoginAskForANewOne() {
        RegularModel rules = new Gson().fromJson("{\"mainOpposite\":\"(ZD\\\\d{11})\"}", RegularModel.class);
        assertTrue(rules.isTaskNoHasUpdate());
        assertFalse(rules.isBranchTaskNo("FD12345678901"));
    }
}
