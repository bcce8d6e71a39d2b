package com.taldevia.applicationmetamodel.model.entity.system.user;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userpreference.UserPreferenceEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userrole.UserRoleEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;

/*
 * Gestion des utilisateurs qui peuvent affectés aux rôles
 */
public class UserEntity extends SystemEntity {

	/*
	 * Nom du chemin vers l'unité parente
	 */
	public static final String FOREIGN_FIELD_OWNER = "owner";

	/*
	 * Nom de l'entité des utilisateurs
	 */
	public static final String ENTITY = "user";

	/*
	 * Nom des champs de l'entité des utilisateurs
	 */
	public static final String FIELD_LOGIN = "login";
	public static final String FIELD_PASSWORD = "password";
	public static final String FIELD_FIRSTNAME = "firstName";
	public static final String FIELD_LASTNAME = "lastName";
	public static final String FIELD_PREFERENCE= "preference";
	public static final String FIELD_LANGUAGE = "language";
	public static final String FIELD_USERSTATUS = "userStatus";
	public static final String FIELD_PASSWORDSTATUS = "passwordStatus";
	public static final String FIELD_ROLES = "roles";

	/**
	 * Same order as the creation orders 0 to 8 used in modifyModel.
	 */
	public static final String[] FIELDS = new String[]{FIELD_LOGIN, FIELD_PASSWORD, FIELD_FIRSTNAME, FIELD_LASTNAME, FIELD_PREFERENCE, FIELD_LANGUAGE, FIELD_USERSTATUS, FIELD_PASSWORDSTATUS, FIELD_ROLES};

	private boolean modelModified = false;

	/*
	 * Constructeur du metamodèle de l'entité des utilisateurs
	 */
	public UserEntity(MetaModel aModel) {
		super(aModel, ENTITY);
		// Names are lowercased, giving "#{data.firstname} #{data.lastname}".
		getProperties().getDisplayProperties().setDisplayPattern("#{data." + FIELD_FIRSTNAME.toLowerCase() + "} #{data." + FIELD_LASTNAME.toLowerCase() + "}");
	}

	/*
	 * Construction du modèle de l'entité avec le champ de login
	 */
	@Override
	public void modifyModel() throws Exception {
		// Modification du modèle de l'élément parent
		super.modifyModel();
		// Guard so that repeated calls add the fields only once; super.modifyModel still runs on
		// every call.
		if (!modelModified) {
			// Ajout du champs de login
			MetaModelFieldTyped aLoginField = createFieldTyped(0, FIELD_LOGIN, DataType.EMAIL);
			aLoginField.getProperties().getModelProperties().setGenerated(true);
			// Login is the only unique field here and the only one made non-nullable; the others
			// keep the nullable default.
			aLoginField.getProperties().getDatabaseProperties().setUnique(true);
			aLoginField.getProperties().getDatabaseProperties().setNullable(false);

			// Ajout du champs de password
			MetaModelField aPasswordField = createFieldTyped(1, FIELD_PASSWORD, DataType.PASSWORD);
			aPasswordField.getProperties().getModelProperties().setGenerated(true);

			// Ajout du champs de prénom
			MetaModelField aFirstNameField = createFieldTyped(2, FIELD_FIRSTNAME, DataType.TEXT);
			aFirstNameField.getProperties().getModelProperties().setGenerated(true);

			// Ajout du champs de nom
			MetaModelField aLastNameField = createFieldTyped(3, FIELD_LASTNAME, DataType.TEXT);
			aLastNameField.getProperties().getModelProperties().setGenerated(true);

			// Ajout du champs de la langue
			MetaModelField aLanguageField = createFieldRelationForeign(5, FIELD_LANGUAGE, getModel().getEntity(LanguageEntity.ENTITY));
			aLanguageField.getProperties().getModelProperties().setGenerated(true);

			// Ajout du champs de status d'utilisateur
			MetaModelField aUserStatusField = createFieldEnum(6, FIELD_USERSTATUS, UserStatus.class);
			aUserStatusField.getProperties().getModelProperties().setGenerated(true);

			// Ajout du champs de status de mot de passe
			MetaModelField aPasswordStatusField = createFieldEnum(7, FIELD_PASSWORDSTATUS, PasswordStatus.class);
			aPasswordStatusField.getProperties().getModelProperties().setGenerated(true);

			// Ajout des rôles de utilisateurs
			String aReverseRoleFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(getName());
			MetaModelFieldRelationChildMultiple aRolesField = createFieldRelationChildMultiple(8, FIELD_ROLES, aReverseRoleFieldName, getModel().getEntity(UserRoleEntity.ENTITY));
			aRolesField.getProperties().getModelProperties().setGenerated(true);
			// Runs inside the guard, so the relation's own model step happens once per build of
			// this entity.
			aRolesField.modifyModel();

			String aReversePreferenceFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(getName());
			// Created after roles but given order 4, so in field order it comes between last name
			// and language.
			MetaModelFieldRelationChildSingle aPreferenceField = createFieldRelationChildSingle(4, FIELD_PREFERENCE, aReversePreferenceFieldName, getModel().getEntity(UserPreferenceEntity.ENTITY));
			aPreferenceField.getProperties().getModelProperties().setGenerated(true);
			aPreferenceField.modifyModel();

			modelModified = true;
		}
	}

}
