package com.taldevia.applicationmetamodel.model.entity.system.language;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;

public class LanguageEntity extends SystemEntity {

	public final static String ENTITY = "language";

	public final static String FIELD_CODE = "code";

	public final static String[] FIELDS = new String[]{FIELD_CODE};

	private boolean modelModified = false;

	public LanguageEntity(MetaModel aModel) {
		super(aModel, ENTITY);
		getProperties().getModelProperties().setFacade(true);
		getProperties().getDisplayProperties().setDisplayPattern("#{data." + FIELD_CODE.toLowerCase() + "}");
	}

	@Override
	public void modifyModel() throws Exception {
		super.modifyModel();
		if (!modelModified) {
			MetaModelField aCodeField = createFieldEnum(0, FIELD_CODE, LanguageCode.class);
			aCodeField.getProperties().getModelProperties().setGenerated(true);
			aCodeField.getProperties().getDatabaseProperties().setNullable(false);
			aCodeField.getProperties().getDatabaseProperties().setUnique(true);

			modelModified = true;
		}
	}
}
