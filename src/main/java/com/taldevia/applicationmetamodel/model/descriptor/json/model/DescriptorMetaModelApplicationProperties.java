/*
 * Reads the application section of a descriptor from its JSON object through typed helpers, one
 * hyphenated key per getter. export copies all eight values back out under the same keys by
 * calling those getters, so every value passes through the typed read first.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.model;

import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelApplicationProperties;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelApplicationProperties implements IDescriptorMetaModelApplicationProperties {

	/**
	 * The section object passed in by the parent descriptor. The shown code only reads it; getJson
	 * returns the same reference.
	 */
	private final JSONObject json;

	public DescriptorMetaModelApplicationProperties(JSONObject json) {
		this.json = json;
	}

	public JSONObject getJson() {
		return json;
	}

	@Override
	public Email getAdminLogin() {
		return JSONToDataTypeUtil.getEmail(this.json, "admin-login");
	}

	@Override
	public Password getAdminPassword() {
		return JSONToDataTypeUtil.getPassword(this.json, "admin-password");
	}

	@Override
	public Integer getBackendPort() {
		return JSONToDataTypeUtil.getInteger(this.json, "backend-port");
	}

	@Override
	public Integer getFrontendPort() {
		return JSONToDataTypeUtil.getInteger(this.json, "frontend-port");
	}

	@Override
	public Integer getBackendJMXPort() {
		return JSONToDataTypeUtil.getInteger(this.json, "backend-jmx-port");
	}

	@Override
	public Integer getFrontendJMXPort() {
		return JSONToDataTypeUtil.getInteger(this.json, "frontend-jmx-port");
	}

	@Override
	public ApplicationMode getMode() {
		return JSONToDataTypeUtil.getEnum(this.json, "mode", ApplicationMode.class);
	}
	
	@Override
	public boolean isAlive() {
		// isAlive returns a primitive boolean, so unlike the Integer getters it has no null state.
		// The helper receives true as its extra argument.
		return JSONToDataTypeUtil.getBooleanPrimitive(this.json, "alive", true);
	}
	
	@Override
	public void export(final JSONObject aJson) {
		DataTypeToJSONUtil.setEmail(aJson, "admin-login", this.getAdminLogin());
		DataTypeToJSONUtil.setPassword(aJson, "admin-password", this.getAdminPassword());
		DataTypeToJSONUtil.setInteger(aJson, "backend-port", this.getBackendPort());
		DataTypeToJSONUtil.setInteger(aJson, "frontend-port", this.getFrontendPort());
		DataTypeToJSONUtil.setInteger(aJson, "backend-jmx-port", this.getBackendJMXPort());
		DataTypeToJSONUtil.setInteger(aJson, "frontend-jmx-port", this.getFrontendJMXPort());
		DataTypeToJSONUtil.setEnum(aJson, "mode", this.getMode());
		DataTypeToJSONUtil.setBoolean(aJson, "alive", this.isAlive());
	}

}
