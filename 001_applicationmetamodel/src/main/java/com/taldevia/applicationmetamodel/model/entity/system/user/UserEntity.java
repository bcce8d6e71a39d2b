package com.taldevia.applicationmetamodel.model.entity.system.user;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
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
    public final static String FOREIGN_FIELD_OWNER = "owner";

    /*
     * Nom de l'entité des utilisateurs
     */
    public final static String ENTITY = "user";

    /*
     * Nom des champs de l'entité des utilisateurs
     */
    public final static String FIELD_LOGIN = "login";

    public final static String FIELD_PASSWORD = "password";

    public final static String FIELD_USERSTATUS = "userStatus";

    public final static String FIELD_PASSWORDSTATUS = "passwordStatus";

    public final static String FIELD_FIRSTNAME = "firstName";

    public final static String FIELD_LASTNAME = "lastName";

    public final static String FIELD_LANGUAGE = "language";

    public final static String FIELD_ROLES = "roles";

    public final static String[] FIELDS = new String[] {
        FIELD_LOGIN,
        FIELD_PASSWORD,
        FIELD_USERSTATUS,
        FIELD_PASSWORDSTATUS,
        FIELD_FIRSTNAME,
        FIELD_LASTNAME,
        FIELD_LANGUAGE,
        FIELD_ROLES
    };

    /*
     * Constructeur du metamodèle de l'entité des utilisateurs
     */
    public UserEntity(final MetaModel aModel) {
        super(aModel, ENTITY);
        this.getProperties().getDisplayProperties().setDisplayPattern("entity." + FIELD_FIRSTNAME.toLowerCase() + "+' '+" + "entity." + FIELD_LASTNAME.toLowerCase());
    }

    /*
     * Construction du modèle de l'entité avec le champ de login
     */
    @Override
    public void modifyModel() throws Exception {
        // Modification du modèle de l'élément parent
        super.modifyModel();
        // Ajout du champs de login
        final MetaModelFieldTyped aLoginField = this.createFieldTyped(0, FIELD_LOGIN, DataType.EMAIL);
        aLoginField.getProperties().getModelProperties().setGenerated(true);
        aLoginField.getProperties().getDatabaseProperties().setUnique(true);
        aLoginField.getProperties().getDatabaseProperties().setNullable(false);
        // Ajout du champs de password
        final MetaModelField aPasswordField = this.createFieldTyped(1, FIELD_PASSWORD, DataType.PASSWORD);
        aPasswordField.getProperties().getModelProperties().setGenerated(true);
        // Ajout du champs de prénom
        final MetaModelField aFirstNameField = this.createFieldTyped(2, FIELD_FIRSTNAME, DataType.TEXT);
        aFirstNameField.getProperties().getModelProperties().setGenerated(true);
        // Ajout du champs de nom
        final MetaModelField aLastNameField = this.createFieldTyped(3, FIELD_LASTNAME, DataType.TEXT);
        aLastNameField.getProperties().getModelProperties().setGenerated(true);
        // Ajout du champs de la langue
        final MetaModelField aLanguageField = this.createFieldRelationForeign(4, FIELD_LANGUAGE, this.getModel().getEntity(LanguageEntity.ENTITY));
        aLanguageField.getProperties().getModelProperties().setGenerated(true);
        // Ajout du champs de status d'utilisateur
        final MetaModelField aUserStatusField = this.createFieldEnum(5, FIELD_USERSTATUS, UserStatus.class);
        aUserStatusField.getProperties().getModelProperties().setGenerated(true);
        // Ajout du champs de status de mot de passe
        final MetaModelField aPasswordStatusField = this.createFieldEnum(6, FIELD_PASSWORDSTATUS, PasswordStatus.class);
        aPasswordStatusField.getProperties().getModelProperties().setGenerated(true);
        // Ajout des rôles de utilisateurs
        final String aReverseRoleFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(this.getName());
        final MetaModelFieldRelationChildMultiple aRolesField = this.createFieldRelationChildMultiple(7, FIELD_ROLES, aReverseRoleFieldName, this.getModel().getEntity("UserRole"));
        aRolesField.getProperties().getModelProperties().setGenerated(true);
        aRolesField.modifyModel();
    }
}
