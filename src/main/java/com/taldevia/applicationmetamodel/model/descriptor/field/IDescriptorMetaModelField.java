/*
 * Read-only description of one entity field. It gives the field's name, its FieldType, an order
 * held as a boxed Integer that can be null, and four property groups that mirror the entity's, all
 * exportable to JSON.
 */
package com.taldevia.applicationmetamodel.model.descriptor.field;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;

public interface IDescriptorMetaModelField extends IJSONExportable {

    String getName();

    FieldType getType();

    Integer getOrder();

    IDescriptorMetaModelFieldModelProperties getModelProperties();

    IDescriptorMetaModelFieldDatabaseProperties getDatabaseProperties();

    IDescriptorMetaModelFieldRightProperties getRightProperties();

    IDescriptorMetaModelFieldDisplayProperties getDisplayProperties();
}
