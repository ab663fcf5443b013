package com.obreno.salesman.base.login;

import java.util.List;

/**
 * The logged-in user as the server's login answer gives it (Gson bean, kept as JSON under
 * "loginData"): staff, network, token, code rules, roles, resources and the account's state.
 */
public class LoginBean {
    private String staffNo;
    private long id;
    private String name;
    private String token;
    private String phone;
    private String mobile;
    private String networkCode;
    private String networkName;
    private int networkId;
    private String networkCity;
    private String networkProvince;
    private String networkContact;
    private String networkTypeId;
    private String networkTypeName;
    private String financialCenterId;
    private String isEntrepot;
    private String loginTime;
    private int status;
    private String encryptSecretKey;
    private RegularModel regular;
    private List<RolesBean> roles;
    private List<SysResourceTreeBean> sysResourceTree;
    /** 0 or 2: exempt from the balance checks. */
    public int isEnable;
    /** 0: the account is in arrears and may not scan. */
    public int exceedClosedAmount;
    /** 0: the balance is below the warning amount. */
    public int exceedWarnAmount;

    public String getStaffNo() {
        return staffNo;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkCity() {
        return networkCity;
    }

    public void setNetworkCity(String networkCity) {
        this.networkCity = networkCity;
    }

    public String getNetworkProvince() {
        return networkProvince;
    }

    public void setNetworkProvince(String networkProvince) {
        this.networkProvince = networkProvince;
    }

    public String getNetworkContact() {
        return networkContact;
    }

    public void setNetworkContact(String networkContact) {
        this.networkContact = networkContact;
    }

    public String getNetworkTypeId() {
        return networkTypeId;
    }

    public void setNetworkTypeId(String networkTypeId) {
        this.networkTypeId = networkTypeId;
    }

    public String getNetworkTypeName() {
        return networkTypeName;
    }

    public void setNetworkTypeName(String networkTypeName) {
        this.networkTypeName = networkTypeName;
    }

    public String getFinancialCenterId() {
        return financialCenterId;
    }

    public String getIsEntrepot() {
        return isEntrepot;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public int getStatus() {
        return status;
    }

    public String getEncryptSecretKey() {
        return encryptSecretKey;
    }

    public RegularModel getRegular() {
        return regular;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public List<SysResourceTreeBean> getSysResourceTree() {
        return sysResourceTree;
    }

    /** A role of the user. */
    public static class RolesBean {
    }

    /** A resource (menu entry) the user may use, matched by name, Chinese or English name. */
    public static class SysResourceTreeBean {
        private String name;
        private String cnName;
        private String enName;

        public String getName() {
            return name;
        }

        public String getCnName() {
            return cnName;
        }

        public String getEnName() {
            return enName;
        }
    }
}
