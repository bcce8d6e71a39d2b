package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;

public interface IDescriptorMetaModelApplicationProperties extends IJSONExportable {

    Email getAdminLogin();

    Password getAdminPassword();

    Integer getBackendPort();

    Integer getFrontendPort();

}
