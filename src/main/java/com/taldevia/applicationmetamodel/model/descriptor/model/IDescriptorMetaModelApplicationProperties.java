/*
 * Declares typed read access to an application-properties section, plus the JSON export step it
 * inherits from IJSONExportable.
 */
package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.ApplicationMode;
import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;

public interface IDescriptorMetaModelApplicationProperties extends IJSONExportable {

	public Email getAdminLogin();
	public Password getAdminPassword();
	public Integer getBackendPort();
	public Integer getFrontendPort();
	public Integer getBackendJMXPort();
	public Integer getFrontendJMXPort();
	public ApplicationMode getMode();
	/**
	 * A primitive boolean, so every implementation must return a value even when nothing was
	 * configured.
	 */
	public boolean isAlive();
	
}
