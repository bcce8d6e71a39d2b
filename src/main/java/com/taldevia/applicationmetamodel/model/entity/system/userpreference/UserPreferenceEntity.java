/*
 * Defines the system entity holding a user's preferences as one generated text-area field; the
 * modelModified flag stops that field from being created twice when modifyModel is called again.
 */
package com.taldevia.applicationmetamodel.model.entity.system.userpreference;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.datatype.DataType;

public class UserPreferenceEntity extends SystemEntity {

	public static final String ENTITY = "UserPreference";

	public static final String FIELD_PREFERENCE= "preference";

	public static final String[] FIELDS = new String[]{FIELD_PREFERENCE};

	private boolean modelModified = false;

	public UserPreferenceEntity(MetaModel aModel) {
		super(aModel, ENTITY);
	}

	@Override
	public void modifyModel() throws Exception {
		super.modifyModel();
		if (!modelModified) {
			MetaModelField aPreferenceField = createFieldTyped(0, FIELD_PREFERENCE, DataType.TEXTAREA);
			aPreferenceField.getProperties().getModelProperties().setGenerated(true);
			// Nullable and non-unique are set explicitly, so a preference row may be stored empty
			// and several rows may hold the same text.
			aPreferenceField.getProperties().getDatabaseProperties().setNullable(true);
			aPreferenceField.getProperties().getDatabaseProperties().setUnique(false);

			modelModified = true;
		}
	}

}
