/*
 * Abstract base for template fields, which expand into generated entities and fields when
 * `modifyModel` is called. Each subclass passes its own `FieldType` to the constructor. The
 * constructor turns that field type into a `TemplateType` once and keeps it for `getTemplateType`
 * and for subclass `format` output.
 */
package com.taldevia.applicationmetamodel.model.field.template;

import com.taldevia.applicationmetamodel.model.IModelModifier;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;

/**
 * Template - Use a template to create multiple fields and/or entities.
 *
 */
public abstract class MetaModelFieldTemplate extends MetaModelField implements IModelModifier {

	public static final String FIELD_NAME = "name"; //Name of the name field generated on template entities.

	private final TemplateType templateType;

	protected MetaModelFieldTemplate(final MetaModelEntity anEntity, final Integer anOrder, final String aName, final FieldType aFieldType) {

		super(anEntity, anOrder, aName, aFieldType);
		// This must run after `super`, because `getFieldType()` reads the type the parent
		// constructor stored.
		this.templateType = getFieldType().convertAsTemplateType();
	}

	public TemplateType getTemplateType() {

		return this.templateType;
	}

	@Override
	public abstract void modifyModel() throws Exception;
}
