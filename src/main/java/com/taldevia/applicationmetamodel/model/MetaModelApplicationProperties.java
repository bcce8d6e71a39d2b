/*
 * Holds the application settings of the meta model, namely admin credentials, backend and frontend
 * ports plus their JMX ports, a run mode and a liveness flag, as plain mutable properties. export
 * writes them into a caller-supplied JSON object under fixed hyphenated keys, which
 * MetaModelProperties nests under "application-properties".
 */
package com.taldevia.applicationmetamodel.model;

import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

/**
 * Meta model application properties.
 *
 * Define admin credentials and ports of the application.
 */
public class MetaModelApplicationProperties {

    /**
     * The credentials, the four ports and the mode all start null and stay null until set, and
     * export hands those null values to the JSON utility as they are.
     */
    private Email adminLogin = null;
    private Password adminPassword = null;
    private Integer backendPort = null;
    private Integer frontendPort = null;
    private Integer backendJMXPort = null;
    private Integer frontendJMXPort = null;
    private ApplicationMode mode = null;
    /**
     * This is the only field with a non-null default, so a fresh instance exports alive as true
     * until setAlive(false) is called.
     */
    private boolean alive = true;

    public Email getAdminLogin() {
        return adminLogin;
    }

    public void setAdminLogin(Email adminLogin) {
        this.adminLogin = adminLogin;
    }

    public Password getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(Password adminPassword) {
        this.adminPassword = adminPassword;
    }

    public Integer getBackendPort() {
        return backendPort;
    }

    public void setBackendPort(Integer backendPort) {
        this.backendPort = backendPort;
    }

    public Integer getFrontendPort() {
        return frontendPort;
    }

    public void setFrontendPort(Integer frontendPort) {
        this.frontendPort = frontendPort;
    }

    public Integer getBackendJMXPort() {
        return backendJMXPort;
    }

    public void setBackendJMXPort(Integer backendJMXPort) {
        this.backendJMXPort = backendJMXPort;
    }

    public Integer getFrontendJMXPort() {
        return frontendJMXPort;
    }

    public void setFrontendJMXPort(Integer frontendJMXPort) {
        this.frontendJMXPort = frontendJMXPort;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    public void setMode(ApplicationMode mode) {
        this.mode = mode;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /**
     * Fills the given object in place with eight keys in a fixed order, reading each value through
     * its getter. Each typed value goes through the matching DataTypeToJSONUtil setter: Email,
     * Password, Integer, enum or boolean.
     */
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setEmail(aJson, "admin-login", getAdminLogin());
        DataTypeToJSONUtil.setPassword(aJson, "admin-password", getAdminPassword());
        DataTypeToJSONUtil.setInteger(aJson, "backend-port", getBackendPort());
        DataTypeToJSONUtil.setInteger(aJson, "frontend-port", getFrontendPort());
        DataTypeToJSONUtil.setInteger(aJson, "backend-jmx-port", getBackendJMXPort());
        DataTypeToJSONUtil.setInteger(aJson, "frontend-jmx-port", getFrontendJMXPort());
        DataTypeToJSONUtil.setEnum(aJson, "mode", getMode());
        DataTypeToJSONUtil.setBoolean(aJson, "alive", isAlive());
    }

}
