package com.taldevia.applicationmetamodel.model.field.template;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.datatype.DataType;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

/**
 * Colored indicator - Use an indicator to create a pre-defined entity to classify data.
 * 
 * An indicator generates a classification entity, which contains pre-defined data. As an example, take the indicator name "type".
 * The corresponding entity will be named after the current entity name followed by "Type" and will contain two fields: "name" (of type text and generated) and "color" (of type color and generated).
 * 		
 * A foreign field referencing this entity is generated on the current entity, its name being built from the indicator field name.
 *
 */
public class MetaModelFieldTemplateColoredIndicator extends MetaModelFieldTemplate {

	public static final String FIELD_COLOR = "color"; //Name of the color field generated on the indicator entity.

	private boolean modelModified = false;

	public MetaModelFieldTemplateColoredIndicator(final MetaModelEntity anEntity, final Integer anOrder, final String aName) {

		super(anEntity, anOrder, aName, FieldType.COLOREDINDICATOR);
	}

	//PLUG: Use camel case conventions only.
	private String buildForeignEntityName() {

		// Example: entity "item" with field "shade" gives "itemShade". The field name must be
		// non-empty.
		return new StringBuilder(getEntity().getName()).append(Util.toUpperCase(getName().charAt(0))).append(getName().substring(1)).toString();
	}

	@Override
	public void modifyModel() throws Exception {

		// Guard so that a repeated call does not create the entity and fields a second time.
		if (!this.modelModified) {

			final MetaModel aModel = getEntity().getModel();

			//Generate the foreign entity.
			final String aForeignEntityName = buildForeignEntityName();

			final MetaModelEntity aForeignEntity = aModel.createEntity(aForeignEntityName);
			aForeignEntity.getProperties().getModelProperties().setGenerated(true);
			aForeignEntity.getProperties().getModelProperties().setEntityType(EntityType.COLOREDINDICATOR);
			// The generated entity is owned exactly when the declaring entity is.
			aForeignEntity.getProperties().getModelProperties().setOwned(getEntity().getProperties().getModelProperties().isOwned());

			// Builds "#{data.name}", so rows of the generated entity display by their name field.
			aForeignEntity.getProperties().getDisplayProperties().setDisplayPattern(new StringBuilder("#{").append("data.").append(FIELD_NAME.toLowerCase()).append("}").toString());

			//Generate the name field.
			final MetaModelField aNameField = aForeignEntity.createFieldTyped(0, FIELD_NAME, DataType.TEXT);
			aNameField.getProperties().getModelProperties().setGenerated(true);
			// Unique, so each indicator value name appears once.
			aNameField.getProperties().getDatabaseProperties().setUnique(true);
			// Generated field - no label set

			//Generate the color field.
			final MetaModelField aColorField = aForeignEntity.createFieldTyped(1, FIELD_COLOR, DataType.COLOR);
			// The name field sits at order 0 and the color field at order 1. Neither gets a label.
			aColorField.getProperties().getModelProperties().setGenerated(true);
			// Generated field - no label set

			//Generate the field that references the indicator entity.
			final String aCurrentToForeignFieldName = MetaModelFieldRelationForeign.buildForeignFieldName(getName());
			// The foreign field takes the template's order, so it replaces the template's position
			// on the entity. For "shade" it becomes "foreignShade".
			final MetaModelField aCurrentToForeignField = getEntity().createFieldRelationForeign(getOrder(), aCurrentToForeignFieldName, aForeignEntity);
			aCurrentToForeignField.getProperties().getModelProperties().setGenerated(true);
			// Generated field - no label set

			//Start recursive model creation.
			aForeignEntity.modifyModel();

			// Set only after every step has succeeded.
			this.modelModified = true;
		}
	}

	@Override
	public void format(final StringBuilder buffer, final int aLevel) {

		buffer.append(new StringBuilder("\n").append(StringUtil.getIndentation(aLevel, 1)).append("FIELD-->Name(").append(getName()).append("), Type(").append(getTemplateType()).append(")").toString());
	}
}
