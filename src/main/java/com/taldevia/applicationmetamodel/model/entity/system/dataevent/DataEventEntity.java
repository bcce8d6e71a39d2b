package com.taldevia.applicationmetamodel.model.entity.system.dataevent;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.applicationmetamodel.model.field.typed.primary.MetaModelFieldTypedPrimary;
import com.taldevia.datatype.DataType;

/*
 * Gestion des événements de changement de données
 */
public class DataEventEntity extends SystemEntity {

	/*
	 * Nom de l'entité des évènements
	 */
	public static final String ENTITY = "dataEvent";

	/*
	 * Nom des champs de l'entité des évènements
	 */
	public static final String FIELD_DATANAME = "dataName";
	public static final String FIELD_DATAID = "dataId";
	public static final String FIELD_KEY = "key";
	public static final String FIELD_TIME = "time";
	public static final String FIELD_TYPE = "type";

	/**
	 * Same order as the creation orders 0 to 4 used in modifyModel.
	 */
	public static final String[] FIELDS = new String[]{FIELD_DATANAME, FIELD_DATAID, FIELD_KEY, FIELD_TIME, FIELD_TYPE};

	private boolean modelModified = false;

	/*
	 * Constructeur du metamodèle de l'entité des évènements
	 */
	public DataEventEntity(MetaModel aModel) {
		super(aModel, ENTITY);
	}

	/*
	 * Construction du modèle de l'entité avec les champs des évènements
	 */
	@Override
	public void modifyModel() throws Exception {
		// Modification du modèle de l'élément parent
		super.modifyModel();
		// Guard so that repeated calls add the fields only once; super.modifyModel still runs on
		// every call.
		if (!modelModified) {
			// Ajout du champs de nom de donnée
			MetaModelFieldTyped aDataNameField = createFieldTyped(0, FIELD_DATANAME, DataType.TEXT);
			aDataNameField.getProperties().getModelProperties().setGenerated(true);
			aDataNameField.getProperties().getDatabaseProperties().setNullable(false);
			// Ajout du champs de l'identifiant de la donnée
			MetaModelField aDataIdField = createFieldTyped(1, FIELD_DATAID, MetaModelFieldTypedPrimary.FIELD_TYPE);
			aDataIdField.getProperties().getModelProperties().setGenerated(true);
			aDataIdField.getProperties().getDatabaseProperties().setNullable(false);
			// Ajout du champs de la clef de l'évènement
			MetaModelField aKeyField = createFieldTyped(2, FIELD_KEY, DataType.TEXT);
			aKeyField.getProperties().getModelProperties().setGenerated(true);
			aKeyField.getProperties().getDatabaseProperties().setNullable(false);
			// Key is the only unique field of this entity, so two events with the same key cannot
			// both be stored.
			aKeyField.getProperties().getDatabaseProperties().setUnique(true);
			// Ajout du champs du temps de l'évènenement
			MetaModelField aTimeField = createFieldTyped(3, FIELD_TIME, DataType.TEXT);
			aTimeField.getProperties().getModelProperties().setGenerated(true);
			aTimeField.getProperties().getDatabaseProperties().setNullable(false);
			// Ajout du champs du type d'évènement
			MetaModelField aTypeField = createFieldEnum(4, FIELD_TYPE, DataEventType.class);
			aTypeField.getProperties().getModelProperties().setGenerated(true);
			aTypeField.getProperties().getDatabaseProperties().setNullable(false);
			modelModified = true;
		}
	}
}
