package com.taldevia.applicationmetamodel.model.entity.system.user;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userpreference.UserPreferenceEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;

public class UserEntity extends SystemEntity {

	public static final String FOREIGN_FIELD_OWNER = "owner";

	public static final String ENTITY = "user";

	public static final String FIELD_LOGIN = "login";
	public static final String FIELD_PASSWORD = "password";
	public static final String FIELD_FIRSTNAME = "firstName";
	public static final String FIELD_LASTNAME = "lastName";
	public static final String FIELD_PREFERENCE= "preference";
	public static final String FIELD_LANGUAGE = "language";
	public static final String FIELD_USERSTATUS = "userStatus";
	public static final String FIELD_PASSWORDSTATUS = "passwordStatus";
	public static final String FIELD_ROLES = "roles";

	public static final String[] FIELDS = new String[]{FIELD_LOGIN, FIELD_PASSWORD, FIELD_FIRSTNAME, FIELD_LASTNAME, FIELD_PREFERENCE, FIELD_LANGUAGE, FIELD_USERSTATUS, FIELD_PASSWORDSTATUS, FIELD_ROLES};

	private boolean modelModified = false;

	public UserEntity(MetaModel aModel) {
		super(aModel, ENTITY);
		getProperties().getDisplayProperties().setDisplayPattern("#{data." + FIELD_FIRSTNAME.toLowerCase() + "}" + " "  + "#{" + "data." + FIELD_LASTNAME.toLowerCase() + "}");
	}

	@Override
	public void modifyModel() throws Exception {
		super.modifyModel();
		if (!modelModified) {
			MetaModelFieldTyped aLoginField = createFieldTyped(0, FIELD_LOGIN, DataType.EMAIL);
			aLoginField.getProperties().getModelProperties().setGenerated(true);
			aLoginField.getProperties().getDatabaseProperties().setUnique(true);
			aLoginField.getProperties().getDatabaseProperties().setNullable(false);

			MetaModelField aPasswordField = createFieldTyped(1, FIELD_PASSWORD, DataType.PASSWORD);
			aPasswordField.getProperties().getModelProperties().setGenerated(true);

			MetaModelField aFirstNameField = createFieldTyped(2, FIELD_FIRSTNAME, DataType.TEXT);
			aFirstNameField.getProperties().getModelProperties().setGenerated(true);

			MetaModelField aLastNameField = createFieldTyped(3, FIELD_LASTNAME, DataType.TEXT);
			aLastNameField.getProperties().getModelProperties().setGenerated(true);

			MetaModelField aLanguageField = createFieldRelationForeign(5, FIELD_LANGUAGE, getModel().getEntity(LanguageEntity.ENTITY));
			aLanguageField.getProperties().getModelProperties().setGenerated(true);

			MetaModelField aUserStatusField = createFieldEnum(6, FIELD_USERSTATUS, UserStatus.class);
			aUserStatusField.getProperties().getModelProperties().setGenerated(true);

			MetaModelField aPasswordStatusField = createFieldEnum(7, FIELD_PASSWORDSTATUS, PasswordStatus.class);
			aPasswordStatusField.getProperties().getModelProperties().setGenerated(true);

			String aReverseRoleFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(getName());
			MetaModelFieldRelationChildMultiple aRolesField = createFieldRelationChildMultiple(8, FIELD_ROLES, aReverseRoleFieldName, getModel().getEntity("UserRole"));
			aRolesField.getProperties().getModelProperties().setGenerated(true);
			aRolesField.modifyModel();

			String aReversePreferenceFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(getName());
			MetaModelFieldRelationChildSingle aPreferenceField = createFieldRelationChildSingle(8, FIELD_PREFERENCE, aReversePreferenceFieldName, getModel().getEntity(UserPreferenceEntity.ENTITY));
			aPreferenceField.getProperties().getModelProperties().setGenerated(true);
			aPreferenceField.modifyModel();

			modelModified = true;
		}
	}

}
