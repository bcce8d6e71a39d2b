/*
 * Read-only description of an entity in the meta model. It gives the entity's name, four property
 * groups (model, database, right, display) and its field descriptors, and each of these is
 * exportable to JSON through IJSONExportable.
 */
package com.taldevia.applicationmetamodel.model.descriptor.entity;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;

public interface IDescriptorMetaModelEntity extends IJSONExportable {

    String getName();

    IDescriptorMetaModelEntityModelProperties getModelProperties();

    IDescriptorMetaModelEntityDatabaseProperties getDatabaseProperties();

    IDescriptorMetaModelEntityRightProperties getRightProperties();

    IDescriptorMetaModelEntityDisplayProperties getDisplayProperties();

    IDescriptorMetaModelField[] getFields();

}
