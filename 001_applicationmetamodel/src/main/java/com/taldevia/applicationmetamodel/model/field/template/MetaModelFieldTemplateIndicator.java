package com.taldevia.applicationmetamodel.model.field.template;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;
import com.taldevia.datatype.DataType;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

/**
 * Indicator - Use an indicator to create a pre-defined entity to classify data.
 * 
 * An indicator generates a classification entity, which contains pre-defined data. As an example, take the indicator name "type".
 * The corresponding entity will be named after the current entity name followed by "Type" and will contain one field: "name" (of type text and generated).
 * 		
 * A foreign field referencing this entity is generated on the current entity, its name being built from the indicator field name.
 *
 */
public class MetaModelFieldTemplateIndicator extends MetaModelFieldTemplate {
	public MetaModelFieldTemplateIndicator(MetaModelEntity anEntity, Integer anOrder, String aName) {
		super(anEntity, anOrder, aName, TemplateType.INDICATOR);
	}
	
	
	@Override
	public void modifyModel() throws Exception {
		MetaModel aModel = getEntity().getModel();
		
		//Generate the foreign entity.
		String aForeignEntityName = getEntity().getName() + Util.toUpperCase(getName().charAt(0)) + getName().substring(1); //PLUG: Use camel case conventions only.
		MetaModelEntity aForeignEntity = aModel.createEntity(aForeignEntityName);
		aForeignEntity.getProperties().getModelProperties().setGenerated(true);
		aForeignEntity.getProperties().getModelProperties().setEntityType(EntityType.INDICATOR);
		aForeignEntity.getProperties().getModelProperties().setOwned(getEntity().getProperties().getModelProperties().isOwned());
		aForeignEntity.getProperties().getDisplayProperties().setDisplayPattern("entity." + MetaModelFieldTemplateColoredIndicator.FIELD_NAME.toLowerCase());
		
		//Generate the name field.
		MetaModelField aNameField = aForeignEntity.createFieldTyped(0, MetaModelFieldTemplateColoredIndicator.FIELD_NAME, DataType.TEXT);
		aNameField.getProperties().getModelProperties().setGenerated(true);
		aNameField.getProperties().getDatabaseProperties().setUnique(true);
		
		//Generate the field that references the indicator entity.
		String aCurrentToForeignFieldName = MetaModelFieldRelationForeign.buildForeignFieldName(getName());
		MetaModelField aCurrentToForeignField = getEntity().createFieldRelationForeign(getOrder(), aCurrentToForeignFieldName, aForeignEntity);
		aCurrentToForeignField.getProperties().getModelProperties().setGenerated(true);
		
		//Start recursive model creation.
		aForeignEntity.modifyModel();
	}
	
	@Override
	public void toString(StringBuilder buffer, int aLevel) { buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "FIELD-->Name(" + getName() + "), Type(" + getTemplateType() + ")"); }
}
