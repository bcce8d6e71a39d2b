/*
 * Contract for a whole application descriptor: a name and two package strings, five property
 * groups, and arrays of entity and relation descriptors, all exportable to JSON through
 * IJSONExportable.
 */
package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.relation.IDescriptorMetaModelRelation;

public interface IDescriptorMetaModel extends IJSONExportable {

    String getName();

    String getDefaultPackage();

    String getPackage();

    IDescriptorMetaModelApplicationProperties getApplicationProperties();

    IDescriptorMetaModelModelProperties getModelProperties();

    IDescriptorMetaModelDatabaseProperties getDatabaseProperties();

    IDescriptorMetaModelRightProperties getRightProperties();

    IDescriptorMetaModelDisplayProperties getDisplayProperties();

    IDescriptorMetaModelEntity[] getEntities();

    IDescriptorMetaModelRelation[] getRelations();

}
