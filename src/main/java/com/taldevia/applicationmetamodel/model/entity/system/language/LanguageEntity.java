package com.taldevia.applicationmetamodel.model.entity.system.language;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;

/*
 * Représente l'entité des langues gérées dans l'application
 */
public class LanguageEntity extends SystemEntity {

	/*
	 * Nom de l'entité des langues
	 */
	public final static String ENTITY = "language";

	/*
	 * Nom des champs de l'entité des langues
	 */
	public final static String FIELD_CODE = "code";

	public final static String[] FIELDS = new String[]{FIELD_CODE};

	private boolean modelModified = false;

	/*
	 * Constructeur du metamodèle de l'entité des langues
	 */
	public LanguageEntity(MetaModel aModel) {
		super(aModel, ENTITY);
		// Set in the constructor, so the flag is present even before modifyModel has built the
		// fields.
		getProperties().getModelProperties().setFacade(true);
		// FIELD_CODE is already lower case, so this gives "#{data.code}".
		getProperties().getDisplayProperties().setDisplayPattern("#{data." + FIELD_CODE.toLowerCase() + "}");
	}

	/*
	 * Construction du modèle de l'entité avec les champs des langues
	 */
	@Override
	public void modifyModel() throws Exception {
		// Modification du modèle de l'élément parent
		super.modifyModel();
		// Guard so that repeated calls add the field only once; super.modifyModel still runs on
		// every call.
		if (!modelModified) {
			// Ajout du champ du code langue
			MetaModelField aCodeField = createFieldEnum(0, FIELD_CODE, LanguageCode.class);
			aCodeField.getProperties().getModelProperties().setGenerated(true);
			aCodeField.getProperties().getDatabaseProperties().setNullable(false);
			// Required and unique, so each LanguageCode can appear in at most one language record.
			aCodeField.getProperties().getDatabaseProperties().setUnique(true);

			modelModified = true;
		}
	}
}
