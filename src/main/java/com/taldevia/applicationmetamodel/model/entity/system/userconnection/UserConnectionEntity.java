/*
 * Defines the system entity that records user connections: its metamodel gains three generated,
 * non-null text or email fields (a token that is unique on its own, a user and an address) plus
 * one composite unicity rule over all three. The parent modifyModel runs on every call, while the
 * modelModified flag makes the field creation happen only once.
 */
package com.taldevia.applicationmetamodel.model.entity.system.userconnection;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;

import java.util.Arrays;

public class UserConnectionEntity extends SystemEntity {

	public static final String ENTITY = "userConnection";

	public static final String FIELD_USER = "user";
	public static final String FIELD_TOKEN = "token";
	public static final String FIELD_ADDRESS = "address";

	public static final String[] FIELDS = new String[]{FIELD_USER, FIELD_TOKEN, FIELD_ADDRESS};

	private boolean modelModified = false;

	public UserConnectionEntity(MetaModel aModel) {
		super(aModel, ENTITY);
	}

	@Override
	public void modifyModel() throws Exception {
		super.modifyModel();
		if (!modelModified) {

			MetaModelFieldTyped aTokenField = createFieldTyped(0, FIELD_TOKEN, DataType.TEXT);
			aTokenField.getProperties().getModelProperties().setGenerated(true);
			aTokenField.getProperties().getDatabaseProperties().setUnique(true);
			aTokenField.getProperties().getDatabaseProperties().setNullable(false);

			MetaModelFieldTyped aUserField = createFieldTyped(1, FIELD_USER, DataType.EMAIL);
			aUserField.getProperties().getModelProperties().setGenerated(true);
			aUserField.getProperties().getDatabaseProperties().setUnique(false);
			aUserField.getProperties().getDatabaseProperties().setNullable(false);

			MetaModelFieldTyped anAddressField = createFieldTyped(2, FIELD_ADDRESS, DataType.TEXT);
			anAddressField.getProperties().getModelProperties().setGenerated(true);
			anAddressField.getProperties().getDatabaseProperties().setUnique(false);
			anAddressField.getProperties().getDatabaseProperties().setNullable(false);

			// Adds one entry to the entity's unicity list, naming the fields by their constants,
			// so the names must match those used to create the fields above.
			getProperties().getDatabaseProperties().getUnicity().add(Arrays.asList(FIELD_USER, FIELD_TOKEN, FIELD_ADDRESS));

			// The flag is set only after every field and the constraint are added, so if an
			// earlier step throws, a later call will redo the whole creation.
			modelModified = true;
		}
	}
}
