/*
 * Holds one process-wide login configuration, made up of a login listener and an infield flag. The
 * Builder creates it, and init stores it. getConfig returns null until init has been called, and
 * build does not call init for you.
 */
package com.obreno.salesman.ui.login;

import com.obreno.salesman.base.login.ILogin;
import com.obreno.salesman.base.login.LoginListener;

public class LoginConfig {
    private static LoginConfig config;
    private LoginListener loginListener;
    private boolean infield;

    public static void init(LoginConfig config) {
        LoginConfig.config = config;
    }

    /**
     * Returns the LoginManagerImpl singleton whatever this config holds.
     */
    public ILogin getLoginManager() {
        return LoginManagerImpl.get();
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public static LoginConfig getConfig() {
        return config;
    }

    public boolean isInfield() {
        return infield;
    }

    /**
     * Collects the values and copies them into a new LoginConfig on each build. Each build returns
     * a separate instance.
     */
    public static final class Builder {
        private static LoginConfig config;
        private LoginListener loginListener;
        private boolean infield;

        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public Builder withLoginListener(LoginListener val) {
            loginListener = val;
            return this;
        }

        public Builder withInfield(boolean infield) {
            this.infield = infield;
            return this;
        }

        public LoginConfig build() {
            LoginConfig config = new LoginConfig();
            config.infield = infield;
            // Also records the newly built config in the Builder's static field, replacing the one
            // from any earlier build.
            Builder.config = config;
            config.loginListener = loginListener;
            return config;
        }
    }
}
