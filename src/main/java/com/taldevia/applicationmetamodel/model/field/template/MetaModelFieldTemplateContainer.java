/*
 * Expands a container field into a generated parent entity. The new entity gets a unique text
 * `name` field and a reciprocal child-list/parent relation pair back to the owning entity. When
 * the container is recursive, it also gets a second pair pointing at itself. `modifyModel` runs
 * the expansion at most once successfully, guarded by `modelModified`. It ends by calling
 * `modifyModel` on the new entity so any templates there expand too. `format` writes a one-line
 * description that includes the recursive flag.
 */
package com.taldevia.applicationmetamodel.model.field.template;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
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

	/**
	 * Set only after the whole expansion finishes, so later calls create no duplicate entity; if
	 * an exception stops the expansion midway, it stays false.
	 */
	private boolean modelModified = false;

	public MetaModelFieldTemplateContainer(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final boolean isRecursive) {

		super(anEntity, anOrder, aName, FieldType.CONTAINER);
		this.recursive = isRecursive;
	}

	public boolean isRecursive() {

		return this.recursive;
	}

	//PLUG: Use camel case conventions only.
	private String buildParentEntityName() {

		final MetaModelEntity aChildEntity = getEntity();

		// Example: owning entity `productCategory` with field `parent` gives
		// `productCategoryParent`. An empty field name makes `charAt(0)` throw
		// `StringIndexOutOfBoundsException`.
		return new StringBuilder(aChildEntity.getName()).append(Util.toUpperCase(getName().charAt(0))).append(getName().substring(1)).toString();
	}

	@Override
	public void modifyModel() throws Exception {

		if (!this.modelModified) {

			final MetaModel aModel = getEntity().getModel();

			// The owning entity plays the child role in the generated one-to-many relation.
			final MetaModelEntity aChildEntity = getEntity();

			//Generate the intermediate entity.
			final String aParentEntityName = buildParentEntityName();

			final MetaModelEntity aParentEntity = aModel.createEntity(aParentEntityName);
			aParentEntity.getProperties().getModelProperties().setGenerated(true);
			aParentEntity.getProperties().getModelProperties().setEntityType(EntityType.CONTAINER);
			// The generated entity takes its ownership setting from the owning entity.
			aParentEntity.getProperties().getModelProperties().setOwned(getEntity().getProperties().getModelProperties().isOwned());

			// `FIELD_NAME` is already lowercase, so the pattern built here is `#{data.name}`.
			aParentEntity.getProperties().getDisplayProperties().setDisplayPattern(new StringBuilder("#{").append("data.").append(MetaModelFieldTemplate.FIELD_NAME.toLowerCase()).append("}").toString());
			// The container field's own label is reused as the generated entity's label.
			aParentEntity.getProperties().getDisplayProperties().setLabel(getProperties().getDisplayProperties().getLabel());

			//Generate the name field.
			final MetaModelField aNameField = aParentEntity.createFieldTyped(0, MetaModelFieldTemplate.FIELD_NAME, DataType.TEXT);
			aNameField.getProperties().getModelProperties().setGenerated(true);
			// The name is flagged unique at database level, so two parent rows cannot share a
			// name.
			aNameField.getProperties().getDatabaseProperties().setUnique(true);
			// Generated field - no label set

			//Generate the reciprocal relationships.
			final String aParentToChildFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aChildEntity.getName());
			// Both names are computed before either field is created, because creating the
			// child-list field already needs the reciprocal parent field's name.
			final String aChildToParentFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());

			// Order 1 places the child list right after the name field at order 0.
			final MetaModelFieldRelationChildMultiple aParentToChildField = aParentEntity.createFieldRelationChildMultiple(1, aParentToChildFieldName, aChildToParentFieldName, aChildEntity);
			aParentToChildField.getProperties().getModelProperties().setGenerated(true);
			// Generated field - no label set

			final MetaModelFieldRelationParent aChildToParentField = aChildEntity.createFieldRelationParent(getOrder(), aChildToParentFieldName, aParentEntity);
			// The parent field takes the template's order and label, so it sits where the
			// container field was declared on the owning entity.
			aChildToParentField.getProperties().getDisplayProperties().setLabel(getProperties().getDisplayProperties().getLabel());
			aChildToParentField.getProperties().getModelProperties().setGenerated(true);

			// Each side holds a reference to the other, so the pair can be navigated from either
			// end.
			aParentToChildField.setParentField(aChildToParentField);
			aChildToParentField.setChildMultipleField(aParentToChildField);

			//Generate the parent entity recursive relation.
			if (isRecursive()) {

				// Both names derive from the parent entity's name, since both ends of this
				// relation live on that same entity.
				final String aRecursiveParentToChildFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aParentEntity.getName());
				final String aRecursiveChildToParentFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());

				// Orders 3 and 4 place the self-referencing pair after the name field (0) and the
				// child list (1).
				final MetaModelFieldRelationChildMultiple aRecursiveParentToChildField = aParentEntity.createFieldRelationChildMultiple(3, aRecursiveParentToChildFieldName, aRecursiveChildToParentFieldName, aParentEntity);
				aRecursiveParentToChildField.getProperties().getModelProperties().setGenerated(true);
				// Generated field - no label set

				final MetaModelFieldRelationParent aRecursiveChildToParentField = aParentEntity.createFieldRelationParent(4, aRecursiveChildToParentFieldName, aParentEntity);
				aRecursiveChildToParentField.getProperties().getModelProperties().setGenerated(true);
				// Generated field - no label set

				aRecursiveParentToChildField.setParentField(aRecursiveChildToParentField);
				aRecursiveChildToParentField.setChildMultipleField(aRecursiveParentToChildField);
			}

			//Start recursive model creation.
			aParentEntity.modifyModel();

			// Set only after the recursive call, so a failure in the nested expansion also leaves
			// this flag false.
			this.modelModified = true;
		}
	}

	@Override
	public void format(final StringBuilder buffer, final int aLevel) {

		// Example output: a newline, the indentation, then `FIELD-->Name(parent), Type(<template
		// type>), Recursive(true)`.
		buffer.append(new StringBuilder("\n").append(StringUtil.getIndentation(aLevel, 1)).append("FIELD-->Name(").append(getName()).append("), Type(").append(getTemplateType()).append("), Recursive(").append(isRecursive()).append(")").toString());
	}
}
