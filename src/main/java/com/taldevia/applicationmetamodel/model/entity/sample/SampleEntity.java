package com.taldevia.applicationmetamodel.model.entity.sample;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.datatype.DataType;

/*
 * Entité d'exemple contenant un champ pour chaque type de donnée
 */
public class SampleEntity extends MetaModelEntity {

	private boolean modelModified = false;

	/*
	 * Constructeur du metamodèle de l'entité d'exemple
	 */
	public SampleEntity(MetaModel aModel) {
		super(aModel, "sample");
	}

	/*
	 * Construction du modèle de l'entité avec des champs de chaque type
	 */
	@Override
	public void modifyModel() throws Exception {
		// Modification du modèle de l'élément parent
		super.modifyModel();
		// Guard so that repeated calls add the fields only once; super.modifyModel still runs on
		// every call.
		if (!modelModified) {
			int count = 0;
			// one generated field per data type that has a converter
			for (DataType aDataType : DataType.values()) {
				if (aDataType.getConverter() != null) {
					// The name is the category name, an underscore, then the lowercased type name.
					MetaModelField aField = createFieldTyped(count++, aDataType.getCategory().name() + "_" + aDataType.name().toLowerCase(), aDataType);
					aField.getProperties().getModelProperties().setGenerated(true);
				}
			}
			modelModified = true;
		}
	}

}
