package com.taldevia.applicationmetamodel.model.entity.system.userrole;

public enum UserRole {

  USER(), ADMIN();

}
