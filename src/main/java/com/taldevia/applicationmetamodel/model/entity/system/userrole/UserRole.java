/*
 * Lists the roles a user can hold; UserRoleEntity stores one in its role field.
 */
package com.taldevia.applicationmetamodel.model.entity.system.userrole;

public enum UserRole {

	DESIGNER,
	USER,
	ADMIN

}
