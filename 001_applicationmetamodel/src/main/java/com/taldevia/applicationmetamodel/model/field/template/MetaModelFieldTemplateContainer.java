package com.taldevia.applicationmetamodel.model.field.template;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;
import com.taldevia.datatype.DataType;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

/**
 * Container - Use a container to create multiple entities sharing the same parent.
 * 
 * When a container is expected, the following is generated:
 * Given: entity.productCategory
 * Container: 'parent'
 * Generated entity: entity.productCategoryParent
 * Entity relationship: current entity (entity.productCategory) -*< parent field >-1- parent entity (entity.productCategoryParent)
 */
public class MetaModelFieldTemplateContainer extends MetaModelFieldTemplate {
	private final boolean recursive; //If true, generates a recursive relationship on the intermediate entity.
	
	public MetaModelFieldTemplateContainer(MetaModelEntity anEntity, Integer anOrder, String aName, boolean isRecursive) {
		super(anEntity, anOrder, aName, TemplateType.CONTAINER);
		
		recursive = isRecursive;
	}

	public boolean isRecursive() { return recursive; }


	@Override
	public void modifyModel() throws Exception {
		MetaModel aModel = getEntity().getModel();
		
		//Generate the intermediate entity.
		MetaModelEntity aChildEntity = getEntity();
		String aParentEntityName = aChildEntity.getName() + Util.toUpperCase(getName().charAt(0)) + getName().substring(1); //PLUG: Use camel case conventions only.
		MetaModelEntity aParentEntity = aModel.createEntity(aParentEntityName);
		aParentEntity.getProperties().getModelProperties().setGenerated(true);
		aParentEntity.getProperties().getModelProperties().setEntityType(EntityType.CONTAINER);
		aParentEntity.getProperties().getModelProperties().setOwned(getEntity().getProperties().getModelProperties().isOwned());
		aParentEntity.getProperties().getDisplayProperties().setDisplayPattern("entity." + MetaModelFieldTemplateColoredIndicator.FIELD_NAME.toLowerCase());
		
		//Generate the name field.
		MetaModelField aNameField = aParentEntity.createFieldTyped(0, MetaModelFieldTemplateColoredIndicator.FIELD_NAME, DataType.TEXT);
		aNameField.getProperties().getModelProperties().setGenerated(true);
		aNameField.getProperties().getDatabaseProperties().setUnique(true);
		
		//Generate the reciprocal relationships.
		String aParentToChildFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aChildEntity.getName());
		String aChildToParentFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
		MetaModelFieldRelationChildMultiple aParentToChildField = aParentEntity.createFieldRelationChildMultiple(1, aParentToChildFieldName, aChildToParentFieldName, aChildEntity);
		aParentToChildField.getProperties().getModelProperties().setGenerated(true);
		MetaModelFieldRelationParent aChildToParentField = aChildEntity.createFieldRelationParent(getOrder(), aChildToParentFieldName,aParentEntity);
		aChildToParentField.getProperties().getModelProperties().setGenerated(true);
		aParentToChildField.setParentField(aChildToParentField);
		aChildToParentField.setChildMultipleField(aParentToChildField);
		
		//Generate the parent entity recursive relation.
		if(isRecursive()) {
			String aRecursiveParentToChildFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aParentEntity.getName());
			String aRecursiveChildToParentFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
			MetaModelFieldRelationChildMultiple aRecursiveParentToChildField = aParentEntity.createFieldRelationChildMultiple(3, aRecursiveParentToChildFieldName, aRecursiveChildToParentFieldName, aParentEntity);
			aRecursiveParentToChildField.getProperties().getModelProperties().setGenerated(true);
			MetaModelFieldRelationParent aRecursiveChildToParentField = aParentEntity.createFieldRelationParent(4, aRecursiveChildToParentFieldName, aParentEntity);
			aRecursiveChildToParentField.getProperties().getModelProperties().setGenerated(true);
			aRecursiveParentToChildField.setParentField(aRecursiveChildToParentField);
			aRecursiveChildToParentField.setChildMultipleField(aRecursiveParentToChildField);
		}
		
		//Start recursive model creation.
		aParentEntity.modifyModel();
	}
	
	@Override
	public void toString(StringBuilder buffer, int aLevel) { buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "FIELD-->Name(" + getName() + "), Type(" + getTemplateType() + "), Recursive(" + isRecursive() + ")"); }
}
