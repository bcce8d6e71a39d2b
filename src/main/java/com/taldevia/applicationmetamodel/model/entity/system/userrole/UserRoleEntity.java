/*
 * Defines the UserRole system entity. The constructor sets a display pattern, and modifyModel adds
 * one enum field holding a UserRole value, marked generated, non-nullable and unique, once per
 * instance.
 */
package com.taldevia.applicationmetamodel.model.entity.system.userrole;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;

public class UserRoleEntity extends SystemEntity {

	public static final String ENTITY = "UserRole";

	public static final String FIELD_ROLE = "role";

	public static final String[] FIELDS = {
		FIELD_ROLE
	};

	private boolean modelModified = false;

	public UserRoleEntity(MetaModel aModel) {
		super(aModel, ENTITY);

		// With FIELD_ROLE equal to "role", the pattern becomes "#{data.role}".
		getProperties().getDisplayProperties().setDisplayPattern("#{data." + FIELD_ROLE.toLowerCase() + "}");
	}

	@Override
	public void modifyModel() throws Exception {
		super.modifyModel();

		// The flag stops repeated modifyModel calls from adding the role field again, while
		// super.modifyModel still runs on each call.
		if (!modelModified) {

			MetaModelField aRoleField = createFieldEnum(0, FIELD_ROLE, UserRole.class);
			aRoleField.getProperties().getModelProperties().setGenerated(true);
			aRoleField.getProperties().getDatabaseProperties().setNullable(false);
			aRoleField.getProperties().getDatabaseProperties().setUnique(true);

			modelModified = true;

		}

	}

}
